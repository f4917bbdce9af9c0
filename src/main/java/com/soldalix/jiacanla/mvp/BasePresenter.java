/*
 * Keeps the view only through a weak reference and gathers Rx subscriptions in one container that
 * detachView empties. attachView must run before getView, which otherwise throws on a null
 * reference.
 */
package com.soldalix.jiacanla.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 *  <p>the base presenter of mvp</p>
 */
public abstract class BasePresenter<V> {

    public Reference<V> mViewRef;
    public CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        // The container is rebuilt through the subclass factory when it is absent or disposed,
        // because a disposed container would immediately dispose anything added to it.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = setCompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public V getView() {
        return mViewRef.get();
    }

    public boolean isViewAttach() {
        return (mViewRef != null && mViewRef.get() != null);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }

        if (mCompositeDisposable != null) {
            // This uses clear rather than dispose, so the same container stays usable after a
            // later attachView.
            mCompositeDisposable.clear();
        }
    }

    public abstract CompositeDisposable setCompositeDisposable();
}
