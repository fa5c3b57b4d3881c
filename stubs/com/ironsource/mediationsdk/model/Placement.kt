// Stand-in for IronSource's rewarded-video placement.
package com.ironsource.mediationsdk.model

class Placement
