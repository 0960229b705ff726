/*
 * Holds one voter record as plain fields with no logic beyond getters and setters; VoterAdapter
 * reads it to fill a result row.
 */
package com.rallario.etech.kolhapurelection;

public class Voters {
    /**
     * The int fields default to 0 until set, and VoterAdapter shows age, lwn and len as text, so
     * an unset field appears as "0".
     */
    int lwn, len, age;
    /**
     * String fields stay null until their setters are called.
     */
    String vname, ename, partbname, epartbname, vcard, sex;

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getPartbname() {
        return partbname;
    }

    public void setPartbname(String partbname) {
        this.partbname = partbname;
    }

    public String getEpartbname() {
        return epartbname;
    }

    public void setEpartbname(String epartbname) {
        this.epartbname = epartbname;
    }

    public String getVcard() {
        return vcard;
    }

    public void setVcard(String vcard) {
        this.vcard = vcard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getLwn() {
        return lwn;
    }

    public void setLwn(int lwn) {
        this.lwn = lwn;
    }
}
