// Plain stand-in for InMobi's ad request status.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    private final StatusCode code;
    private final String message;

    public InMobiAdRequestStatus(StatusCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only one code exists here; InMobi's enum has many, such as NO_FILL.
     */
    public enum StatusCode {
        REQUEST_INVALID
    }
}
