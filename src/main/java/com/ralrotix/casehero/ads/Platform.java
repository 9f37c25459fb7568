/*
 * Abstract base for per-platform backends. It stores the platform type and a nullable session id,
 * and each subclass decides how post runs a Runnable.
 */
package com.ralrotix.casehero.ads;

public abstract class Platform  {
    public Platform(PlatformType type) {
        this.type = type;
    }

    public abstract void post(Runnable r);

    public Integer sessionId;

    public enum PlatformType {
        ANDROID("android"),
        IOS("ios"),
        DESKTOP("desktop");

        public String label;
        PlatformType(String label){
            this.label = label;
        }
    }

    public PlatformType type;
}
