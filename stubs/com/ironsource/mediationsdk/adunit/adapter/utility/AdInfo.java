// Local stand-in for the IronSource SDK class of the same name (no member is read).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
