package com.telmevik.main.viewmodel

import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel

/**
 * Holds no state of its own beyond BaseViewModel.
 */
class AccountViewModel : BaseViewModel() {
}
