package com.soldalix.jiacanla.databean;

/**
 * Common part of every reply: the result code (2000 is success), the message the screens show
 * and the name of the interface that answered.
 */
public class BaseCallbackData {

    private int code;
    private String msg;
    private String interfaceName;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getInterfaceName() {
        return interfaceName;
    }
}
