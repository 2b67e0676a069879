package co.cydaza.sdk.internal.config;

import com.google.gson.annotations.SerializedName;

/**
 * Holds agreement info data
 *
 * internal, not for public use!
 *
 */
public class AgreementInfoData
{
        /**
         * The alternate names let Gson read files written with the longer or one-letter keys.
         */
        @SerializedName(value="isAgreementAccepted", alternate={"AgreementAccepted", "a"})
        public boolean isAgreementAccepted;
        @SerializedName(value="isAgreementShowed", alternate={"AgreementShowed", "b"})
        public boolean isAgreementShowed;

}
