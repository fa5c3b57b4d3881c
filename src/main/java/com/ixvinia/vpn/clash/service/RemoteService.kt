package com.ixvinia.vpn.clash.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import app.constants.IntentActions
import app.util.sendIntent
import clash.remote.ClashManagerStub
import clash.remote.IRemoteService
import clash.remote.IProfileManager
import clash.remote.ProfileManagerStub
import clash.remote.RemoteServiceProxy
import engine.ClashEngine

/**
 * Serves the profile manager to the app; binding with the IClashManager descriptor as action
 * gives the clash manager instead.
 */
class RemoteService : Service() {
    private val profiles by lazy { ProfileManager(this) }
    private val clash by lazy { ClashManagerStub(ClashManager()) }

    private val binder = object : Binder(), IRemoteService {
        override fun profileManager(): IProfileManager = profiles

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != RemoteServiceProxy.TRANSACTION_profileManager || reply == null) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(RemoteServiceProxy.DESCRIPTOR)
            reply.writeNoException()
            reply.writeStrongBinder(ProfileManagerStub(profiles))
            return true
        }
    }

    override fun onCreate() {
        super.onCreate()
        // A fresh service with no core running: whatever the app remembers as connected is gone.
        if (!ClashEngine.serviceRunning) sendIntent(Intent(IntentActions.DISCONNECTED))
    }

    override fun onBind(intent: Intent): IBinder = if (intent.action == ClashManagerStub.DESCRIPTOR) clash else binder
}
