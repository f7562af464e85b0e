package com.dralevan.MobileBanking.utilities.viewbinding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that builds a screen's view binding on first access. For a fragment the binding is
 * dropped when the fragment's view is destroyed, so the next view gets a fresh one.
 */
class ViewBindingProperty<in R : Any, out T : ViewBinding>(
    private val viewBinder: (R) -> T
) : ReadOnlyProperty<R, T> {

    private var binding: T? = null
    private var observing = false

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        binding?.let { return it }
        if (thisRef is Fragment && !observing) {
            observing = true
            // Observed for as long as the fragment lives: a fragment on the back stack is stopped, and its view is
            // destroyed then, which an observer bound to the fragment's own lifecycle would not hear.
            thisRef.viewLifecycleOwnerLiveData.observeForever(Observer<LifecycleOwner?> { owner ->
                if (owner == null) {
                    binding = null
                }
            })
        }
        val created = viewBinder(thisRef)
        binding = created
        return created
    }
}

object ViewBindingFactory {
    fun <F : Fragment, T : ViewBinding> create(fragment: F, viewBinder: (F) -> T): ViewBindingProperty<F, T> =
        ViewBindingProperty(viewBinder)

    fun <F : Fragment, T : ViewBinding> viewBinding(fragment: F, viewBinder: (F) -> T): ViewBindingProperty<F, T> =
        ViewBindingProperty(viewBinder)
}

fun <F : Fragment, T : ViewBinding> F.viewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

fun <A : ComponentActivity, T : ViewBinding> A.viewBinding(viewBinder: (A) -> T): ViewBindingProperty<A, T> =
    ViewBindingProperty(viewBinder)

/** Binds with the fragment's own layoutInflater, for `Binding::inflate` references. */
fun <T : ViewBinding> Fragment.viewBindingOf(inflate: (LayoutInflater) -> T): ViewBindingProperty<Fragment, T> =
    ViewBindingProperty { fragment: Fragment -> inflate(fragment.layoutInflater) }

fun <F : Fragment, T : ViewBinding> F.fragmentViewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

@JvmName("fragmentViewBindingOf")
fun <F : Fragment, T : ViewBinding> fragmentViewBinding(fragment: F, viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

fun <F : Fragment, T : ViewBinding> F.createViewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

@JvmName("createViewBindingOf")
fun <F : Fragment, T : ViewBinding> createViewBinding(fragment: F, viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

fun <F : Fragment, T : ViewBinding> F.viewBindingFactory(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

fun <F : Fragment, T : ViewBinding> F.viewbinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

fun <F : Fragment, T : ViewBinding> F.viewBindings(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

fun <F : Fragment, T : ViewBinding> F.viewBindingProperty(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

fun <F : Fragment, T : ViewBinding> F.bind(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)

fun <F : Fragment, T : ViewBinding> F.create(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty(viewBinder)
