/*
 * Each onViewCreated creates a new presenter and attaches the fragment as its view; onDestroyView
 * detaches it and passes the retainInstance flag. Reading presenter before the first onViewCreated
 * throws, because it is lateinit.
 */
package ru.cyvatix.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.mvp.util.BasePresenter

abstract class BaseMvpFragment<V : Any, P : BasePresenter<V>> : Fragment() {

    /**
     * JvmName renames the property getter so that it does not clash with getPresenter() on the
     * JVM.
     */
    @get:JvmName("presenterField")
    lateinit var presenter: P

    fun getPresenter(): P = presenter

    abstract fun createPresenter(): P

    fun appComponent(): AppComponent = AppComponent.get(requireContext())

    fun setTitle(title: String) {
        requireActivity().title = title
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = createPresenter()
        presenter.attachView(this as V)
    }

    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        presenter.detachView(retainInstance)
        super.onDestroyView()
    }
}
