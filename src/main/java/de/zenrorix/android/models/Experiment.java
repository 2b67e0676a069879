/*
 * Holds one experiment variable with its reference value, expected values for variations B to E
 * and a default, and reports which of them the received variation value matches.
 */
package de.zenrorix.android.models;

/**
 * Keeps data for the experiments which are going on.
 */
public class Experiment {
    private static final String TAG = "Experiment";
    private String mVariableName;
    private String mVariationValue;
    private String mVariationReference;
    private String mExpectedVariationBValue;
    private String mExpectedVariationCValue;
    private String mExpectedVariationDValue;
    private String mExpectedVariationEValue;
    private String mDefaultValue;

    public Experiment(String variableName, String reference, String variationB,
                      String defaultValue) {
        mVariableName = variableName;
        mVariationReference = reference;
        mExpectedVariationBValue = variationB;
        mDefaultValue = defaultValue;
    }

    // The reference variation is also used as the default value
    public Experiment(String variableName, String reference, String variationB) {
        this(variableName, reference, variationB, reference);
    }

    public void setVariationValue(final String variationValue) {
        mVariationValue = variationValue;
    }

    /**
     * Cases fall through: three values set E, D and C, two set D and C, and one sets C. A null
     * array or any other length changes nothing.
     */
    public void setExpectedVariations(String... variations) {
        if (variations == null) {
            return;
        }

        switch (variations.length){
            case 3:
                mExpectedVariationEValue = variations[2];
            case 2:
                mExpectedVariationDValue = variations[1];
            case 1:
                mExpectedVariationCValue = variations[0];
        }
    }

    public String getVariationValue() {
        return mVariationValue;
    }

    public String getVariableName() {
        return mVariableName;
    }

    public String getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * Needs setVariationValue with a non-null value first, since equals is called on it; isE
     * depends on this as well.
     */
    public boolean isReference() {
        return mVariationValue.equals(mVariationReference);
    }

    public boolean isB() {
        // False when either the received value or the expected B value is null.
        return !(mVariationValue == null || mExpectedVariationBValue == null) && mVariationValue.equals(mExpectedVariationBValue);
    }

    public boolean isC() {
        return !(mVariationValue == null || mExpectedVariationCValue == null) && mVariationValue.equals(mExpectedVariationCValue);
    }

    public boolean isD() {
        return !(mVariationValue == null || mExpectedVariationDValue == null) && mVariationValue.equals(mExpectedVariationDValue);
    }

    public boolean isE() {
        // E is the fallback and is true whenever reference, B, C and D all fail to match. For
        // example, value "x" with reference "a" and B "b" gives E.
        return !(isReference() || isB() || isC() || isD());
    }

    @Override
    public String toString() {
        return "[" + getVariableName()+"]="+getVariationValue();
    }
}
