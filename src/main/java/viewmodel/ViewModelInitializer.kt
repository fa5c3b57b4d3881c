package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Every instance shares the same initializer, and only viewModelClass differs between instances.
 */
public class ViewModelInitializer<T : ViewModel>(
    public val viewModelClass: Class<T>
) {
    /**
     * An initializer that creates the instance of `T` from given [CreationExtras].
     */
    public val initializer: (extras: @ParameterName(name = "extras") CreationExtras) -> T =
        { ViewModelProvider.NewInstanceFactory().create(viewModelClass) }
}
