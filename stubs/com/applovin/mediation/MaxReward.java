// Local stand-in for the AppLovin MAX SDK interface of the same name (no member is read).
package com.applovin.mediation;

public interface MaxReward {
}
