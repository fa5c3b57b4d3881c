package app.event

/** Posted when the split-tunnel screen closes, so the settings screen may show an interstitial. */
class SplitTunnelCloseAdEvent
