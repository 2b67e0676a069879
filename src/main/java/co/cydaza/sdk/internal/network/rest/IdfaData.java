/*
 * Request body holding one idfa string. It has value equality, so two instances with the same idfa
 * compare equal and hash alike.
 */
package co.cydaza.sdk.internal.network.rest;

import com.google.gson.annotations.SerializedName;

public class IdfaData {
    @SerializedName("idfa")
    final String idfa;

    public IdfaData(String idfa) {
        this.idfa = idfa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // idfa must be non-null for equals and hashCode, because both call methods on it directly.
        return this.idfa.equals(((IdfaData) obj).idfa);
    }

    @Override
    public int hashCode() {
        return this.idfa.hashCode();
    }

    @Override
    public String toString() {
        // The one-element array fills the %s, which gives IdfaData(idfa=abc) for the idfa "abc".
        return String.format("IdfaData(idfa=%s)", new Object[]{this.idfa});
    }
}
