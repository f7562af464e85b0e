/*
 * Holds a retirement plan's id, type and number, built from an org.json JSONObject, from three
 * strings or from a Parcel, and written back to a Parcel. Only the type has a public getter. The
 * JSON constructor uses optString, so absent keys become empty strings. writeToParcel and the
 * Parcel constructor both use the order id, type, number.
 */
package accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class RetirementPlan implements Parcelable
{
    @Expose
    @SerializedName("planId")
    private String planId;

    @Expose
    @SerializedName("planType")
    private String planType;

    @Expose
    @SerializedName("planNumber")
    private String planNumber;

    private void setPlanId(String planId)
    {
        this.planId = planId;
    }

    private void setPlanType(String planType)
    {
        this.planType = planType;
    }

    public String getPlanType() {return planType;}

    private void setPlanNumber(String planNumber)
    {
        this.planNumber = planNumber;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(planId);
        out.writeString(planType);
        out.writeString(planNumber);
    }

    /**
     * A null json throws NullPointerException at the first optString call.
     */
    public RetirementPlan(JSONObject json) {
        setPlanId(json.optString("planId"));
        setPlanType(json.optString("planType"));
        setPlanNumber(json.optString("planNumber"));
    }

    /**
     * Takes the three values as given, nulls included.
     */
    public RetirementPlan(String planId, String planType, String planNumber) {
        setPlanId(planId);
        setPlanType(planType);
        setPlanNumber(planNumber);
    }

    protected RetirementPlan(Parcel in)
    {
        planId = in.readString();
        planType = in.readString();
        planNumber = in.readString();
    }

    public static final Parcelable.Creator<RetirementPlan> CREATOR = new Parcelable.Creator<RetirementPlan>()
    {
        @Override
        public RetirementPlan createFromParcel(Parcel in)
        {
            return new RetirementPlan(in);
        }

        @Override
        public RetirementPlan[] newArray(int size)
        {
            return new RetirementPlan[size];
        }
    };

}
