// Plain stand-in for the Appodeal SDK's ad load error kinds.
package com.appodeal.ads;

public enum LoadingError {
    NoFill, InvalidAssets, IncorrectAdunit, AdTypeNotSupportedInAdapter, InternalError, ConnectionError
}
