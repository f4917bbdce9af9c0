package com.soldalix.jiacanla.utils.eventbus;

/**
 * A message on the global event bus: a type code, an optional text and an optional payload.
 */
public class EventMessage {

    private int msgType;
    private String message;
    private Object content;

    public EventMessage() {
    }

    public EventMessage(int msgType) {
        this.msgType = msgType;
    }

    public EventMessage(int msgType, String message) {
        this.msgType = msgType;
        this.message = message;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
