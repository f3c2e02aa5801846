// Local stand-in for the AppLovin MAX SDK interface of the same name.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
