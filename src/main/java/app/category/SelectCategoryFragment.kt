/*
 * Hosts a category picker that lists categories in a vertical RecyclerView. The fragment acts as
 * the presenter's view and builds its component from the category id stored in its arguments. Once
 * the view exists, it sets up the list and asks the presenter to load. Clicks go to the presenter,
 * which calls returnCategory to pass the choice to the navigator as an intent extra. The
 * presenter's subscription is disposed when the view is destroyed.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account5.BucketCategory
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.dismissDialog
import app.banking.ui.ValueCallback
import app.bucket.category.BucketCategoryAdapter
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import args.MissingArgumentException
import androidx.core.os.bundleOf as build
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SelectCategoryFragment : BaseVelreRioFragment(), AccountLayoutBinding {
    @Inject
    internal lateinit var navigator: SavingsNavigator
    override val title: String
        get() = getString(R.string.select_category)

    /**
     * Reads and writes an Int under the key selectedCategoryIdArg in the arguments bundle; reading
     * it before newInstance has stored it throws MissingArgumentException.
     */
    private var selectedCategoryIdArg by ArgumentDelegate(null, this)

    @Inject
    lateinit var presenter: BoosterPresenter

    private lateinit var adapter: BucketCategoryAdapter
    companion object{
    /**
     * Keeping the id in the arguments rather than in a plain field lets it be read back when the
     * fragment is recreated.
     */
    fun newInstance(selectedCategoryId: Int) = SelectCategoryFragment().apply{this.selectedCategoryIdArg = selectedCategoryId }
    }

    private val categoryClickListener = ValueCallback<BucketCategory> { _, model ->
        presenter.onCategoryClicked(model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.stk_fragment_select_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
        initView()
        // initView runs first so that the adapter exists before any result reaches showCategories.
        presenter.loadCategories()
    }

    override fun onDestroyView() {
        // Disposing before super.onDestroyView stops late results from reaching a view that is
        // going away.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // The id is read from the arguments here, so newInstance must have set it first or this
        // call throws.
        component.selectCategoryComponent(SelectCategoryComponent.Factory(this, selectedCategoryIdArg)).inject(this)
    }

    private fun initView() {
        adapter = BucketCategoryAdapter(categoryClickListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@SelectCategoryFragment.context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@SelectCategoryFragment.context, DividerItemDecoration.VERTICAL))
            adapter = this@SelectCategoryFragment.adapter
        }
    }

    override fun showCategories(items: List<BucketCategory>) {
        adapter.setItems(items)
    }

    override fun returnCategory(category: BucketCategory) {
        val intent = Intent().apply {
            putExtra("ally.extra.CATEGORY", category)
        }
        navigator.startActivityForIntent(activity, intent)
    }

    // Stores an Int in the fragment's arguments bundle, keyed by the given name or the property name
    class ArgumentDelegate(
        private val argumentName: String?,
        private val fragment: Fragment,
    ) : ReadWriteProperty<Fragment, Int> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            val key = argumentName ?: property.name
            // A missing bundle is created, so requireArguments cannot fail below.
            if (fragment.arguments == null)
                fragment.arguments = Bundle()
            val args = fragment.requireArguments()
            if (!args.containsKey(key))
                throw MissingArgumentException(key)
            // The stored value is cast to Int; an entry of another type under this key fails the
            // cast.
            return args[key] as Int
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
            if (fragment.arguments == null)
                fragment.arguments = Bundle()
            val args = fragment.requireArguments()
            // The entry is merged into any existing arguments under the property's name, replacing
            // only that key.
            args.putAll(build(property.name to value))
        }
    }
}
