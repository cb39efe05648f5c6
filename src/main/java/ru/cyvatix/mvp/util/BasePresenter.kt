package ru.cyvatix.mvp.util

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<V : Any> {

    protected val disposables = CompositeDisposable()

    private var attachedView: V? = null

    open fun attachView(view: V) {
        attachedView = view
    }

    /** A presenter that is not retained is done: its subscriptions end. */
    open fun detachView(retainInstance: Boolean) {
        attachedView = null
        if (!retainInstance) disposables.clear()
    }

    fun getView(): V? = attachedView
}
