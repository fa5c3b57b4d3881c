/*
 * Holds a breach helper and three state flows that each start as an empty list: a general breach
 * list of any items, and separate lists of resolved and unresolved breach email models.
 */
package com.telmevik.breach.viewmodel

import breach.BreachHelper
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import com.telmevik.breach.model.BreachEmailModel
import kotlinx.coroutines.flow.MutableStateFlow

class BreachDetailViewModel : BaseViewModel() {

    val helper: BreachHelper = BreachHelper()

    val breachList = MutableStateFlow<ArrayList<Any>>(ArrayList())

    val resolvedBreaches = MutableStateFlow<ArrayList<BreachEmailModel>>(ArrayList())

    val unresolvedBreaches = MutableStateFlow<ArrayList<BreachEmailModel>>(ArrayList())
}
