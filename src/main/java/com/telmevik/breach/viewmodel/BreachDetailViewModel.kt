package com.telmevik.breach.viewmodel

import breach.BreachHelper
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import com.telmevik.breach.model.BreachEmailModel
import kotlinx.coroutines.flow.MutableStateFlow

class BreachDetailViewModel : BaseViewModel() {

    val helper: BreachHelper = BreachHelper()

    /**
     * Each list starts empty, so collectors get an empty list before any data is set.
     */
    private val mutableBreachList = MutableStateFlow<ArrayList<Any>>(ArrayList())
    /**
     * The public property is the same MutableStateFlow, so outside code can replace the value as
     * well as read it.
     */
    val breachList: MutableStateFlow<ArrayList<Any>> = mutableBreachList

    private val mutableResolvedBreaches = MutableStateFlow<ArrayList<BreachEmailModel>>(ArrayList())
    val resolvedBreaches: MutableStateFlow<ArrayList<BreachEmailModel>> = mutableResolvedBreaches

    private val mutableUnresolvedBreaches = MutableStateFlow<ArrayList<BreachEmailModel>>(ArrayList())
    val unresolvedBreaches: MutableStateFlow<ArrayList<BreachEmailModel>> = mutableUnresolvedBreaches
}
