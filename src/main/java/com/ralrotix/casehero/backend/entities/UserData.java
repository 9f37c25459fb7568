/*
 * Holds three strings, appId, name and oid, as a plain bean. The setters store values unchecked,
 * and each getter returns null until its setter has run.
 */
package com.ralrotix.casehero.backend.entities;

public class UserData
{
    private String appId;
    private String name;
    private String oid;

    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }
}
