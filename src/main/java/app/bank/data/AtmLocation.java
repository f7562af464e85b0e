/*
 * Represents one cash-access location as text fields plus nullable coordinates: either an ATM or a
 * merchant that gives cash back with a purchase. An instance is filled from server JSON, from a
 * LocationDetails search result, or copied from another instance. It moves between Android
 * components as a Parcelable, so the order of reads and the order of writes must match. getType
 * builds the display label from atmFlag, ownerName and preferredCashback, and toString and
 * describe build log text from the same fields. sortOrder stays -1 unless setSortOrder, the copy
 * constructor or a parcel supplies a value.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.feature.zalrotec.domain.model.LocationType;

import app.account.support.Logger;
import app.util3.NumberFormatter;
import atm.search.LocationDetails;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

/**
 * Holds location information about a vendor.
 */
@Deprecated
public class AtmLocation implements Parcelable {


	private String locationKey = null; // jlo_key
	private String address = null;
	private String city = null;
	private String distance = null;
	/**
	 * Boxed so that null can mean no coordinate. Latitude is parsed before longitude, so a bad
	 * longitude leaves latitude set and longitude null, while a bad latitude leaves both null.
	 */
	private Double latitude = null;
	private Double longitude = null;
	private String name = null;
	private String phone = null;
	private String state = null;
	private String zip = null;
	/**
	 * Holds "1" for an ATM. getType compares it to "1" ignoring case and treats every other value,
	 * null included, as a cash-back location.
	 */
	private String atmFlag = null;
	/**
	 * The details constructor sets this to "1" only for the description Always Available (in any
	 * case) and to "0" otherwise. The JSON constructor stores whatever the server sent.
	 */
	private String availabilityCode = null;
	private String availabilityDescription = null;
	private String locationCode = null;
	private String locationDescription = null;
	private String bankOwned = null;
	private String cashbackAmount = null;
	private String institutionPopularName = null;
	// flag;value of "1" or "0"
	private String wheelchairAccessible = null;
	private String preferredCashback = null;
	private String ownerName = null;
	/**
	 * Neither the JSON constructor nor the details constructor sets it, so it reads -1 until
	 * setSortOrder is called.
	 */
	private int sortOrder = -1;

	/**
	 * Constructs a location object with the information returned by the server
	 * for a single vendor.
	 */
	public AtmLocation(DefaultingJsonObject location) {
		// A null object skips every assignment, leaving all text fields and both coordinates null.
		if (location != null) {
			locationKey = location.getString("jlo_KEY");
			address = location.getString("address");
			city = location.getString("city");
			distance = location.getString("distance");
			String lat = location.getString("latitude");
			String lng = location.getString("longitude");
			// Both parses share one try block. If latitude parses and longitude throws, latitude
			// keeps its value and longitude stays null.
			try {
				latitude = Double.parseDouble(lat);
				longitude = Double.parseDouble(lng);
			}
			catch (NumberFormatException e) {
				// The failure is only logged, and construction goes on with the remaining fields.
				Logger.error("AtmDetails", e.getMessage(), e);
			}
			name = location.getString("name");
			phone = location.getString("phone");
			state = location.getString("state");
			zip = location.getString("zip");
			atmFlag = location.getString("atm");
			availabilityCode = location.getString("availability_CODE");
			availabilityDescription = location.getString("availability_CODE_DESC");
			locationCode = location.getString("location_CODE");
			locationDescription = location.getString("location_CODE_DESC");
			bankOwned = location.getString("bank_OWNED");
			cashbackAmount = location.getString("cashback_AMOUNT");
			institutionPopularName = location.getString("institution_POPULAR_NAME");
			wheelchairAccessible = location.getString("wheelchair_ACCESSIBLE");
			preferredCashback = location.getString("preferred_CASHBACK");
			ownerName = location.getString("owner_NAME");
		}
	}


	public AtmLocation(LocationDetails details) {
		// With null details, every field keeps its default: null text, null coordinates and
		// sortOrder -1.
		if (details != null) {
			// Fields with no counterpart in the search result get empty strings rather than null,
			// so describe prints them as quoted empty values instead of null.
			locationKey = "";
			address = details.getAddress();
			city = details.getCity();
			// The numeric distance is stored as text formatted with the pattern 0.00, because the
			// field is a String.
			distance = NumberFormatter.formatWithPattern(details.getDistance(), "0.00");


			latitude = details.getLatitude();
			longitude = details.getLongitude();

			name = details.getName();
			phone = details.getPhone();
			state = details.getState();
			zip = details.getZip();
			// The location counts as an ATM when its type collection includes LocationType.ATM. A
			// location of any other type gets "0".
			if (details.getLocationType().contains(LocationType.ATM))
				atmFlag = "1";
			else
				atmFlag = "0";
			// The null check runs first, so a null description gives "0", just as any description
			// other than Always Available does.
			if (details.getAvailabilityDesc() != null
					&& details.getAvailabilityDesc().equalsIgnoreCase("Always Available"))
				availabilityCode = "1";
			else
				availabilityCode = "0";
			availabilityDescription = details.getAvailabilityDesc();
			locationCode = "";
			locationDescription = details.getLocationDesc();
			bankOwned = "";
			cashbackAmount = NumberFormatter.formatWithPattern(details.getDistance(), "0.00");
			institutionPopularName = details.getInstitutionPopularName();
			// A null Boolean is treated like false, so unknown accessibility becomes "0".
			if (details.getHandicapAccessible() != null
					&& details.getHandicapAccessible())
				wheelchairAccessible = "1";
			else
				wheelchairAccessible = "0";
			preferredCashback = "";
			ownerName = details.getOwner();
		}
	}

	/**
	 * Constructs a new Location object from an existing location
	 *
	 * @param source the location to copy
	 */
	public AtmLocation(AtmLocation source) {
		// A null source leaves all defaults. Unlike the JSON and details constructors, this one
		// also carries over sortOrder.
		if (source != null) {
			address = source.getAddress();
			atmFlag = source.getAtmFlag();
			availabilityCode = source.getAvailabilityCode();
			availabilityDescription = source.getAvailabilityDescription();
			bankOwned = source.getBankOwned();
			cashbackAmount = source.getCashbackAmount();
			city = source.getCity();
			distance = source.getDistance();
			sortOrder = source.getSortOrder();
			institutionPopularName = source.getInstitutionPopularName();
			locationKey = source.getLocationKey();
			latitude = source.getLatitude();
			locationCode = source.getLocationCode();
			locationDescription = source.getLocationDescription();
			longitude = source.getLongitude();
			name = source.getName();
			phone = source.getPhone();
			preferredCashback = source.getPreferredCashback();
			state = source.getState();
			wheelchairAccessible = source.getWheelchairAccessible();
			zip = source.getZip();
			ownerName = source.getOwnerName();
		}
	}

	/**
	 * @return the atmFlag
	 */
	private String getAtmFlag() {
		return atmFlag;
	}

	/**
	 * @return the availabilityDescription
	 */
	private String getAvailabilityDescription() {
		return availabilityDescription;
	}

	/**
	 * @return the cashbackAmount
	 */
	private String getCashbackAmount() {
		return cashbackAmount;
	}

	/**
	 * @return the institutionPopularName
	 */
	public String getInstitutionPopularName() {
		return institutionPopularName;
	}

	/**
	 * @return the locationKey
	 */
	private String getLocationKey() {
		return locationKey;
	}
	/**
	 * @return the locationDescription
	 */
	private String getLocationDescription() {
		return locationDescription;
	}

	/**
	 * @return the phone
	 */
	private String getPhone() {
		return phone;
	}

	/**
	 * @return the preferredCashback
	 */
	private String getPreferredCashback() {
		return preferredCashback;
	}

	/**
	 * @param fieldName
	 * @param d
	 * @return "fieldName=value " for a Double field
	 */
	private String appendDoubleField(String fieldName, Double d) {
		// Builds one log entry. For example, latitude 40.5 gives "mLatitude=40.5 " and null gives
		// "mLatitude=null "; the trailing space separates entries when describe joins them.
		String val = (fieldName + "=");
		if (d != null) {
			val += Double.toString(d);
		}
		else {
			val += "null";
		}
		val += " ";
		return val;
	}

	/**
	 * @param fieldName
	 * @param value
	 * @return "fieldName="value" " for a String field
	 */
	private String appendField(String fieldName, String value) {
		// Non-null values are quoted, so an empty string shows as mCity="" and stays distinct from
		// an unquoted null.
		String val = (fieldName + "=");
		if (value != null)
			val += ("\"" + value + "\"");
		else
			val += ("null");

		val += " ";
		return val;
	}

	/**
	 * @param sortOrder
	 *            the sortOrder to set
	 */
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * @return describes the critical contents of this instance.
	 */
	public String describe() {

		// Joins one entry per field in a fixed order. Each entry ends with a space, so the result
		// has a trailing space.
		StringBuilder sb = new StringBuilder();
		sb.append(appendField("mJolKey", locationKey));
		sb.append(appendField("mAddress", address));
		sb.append(appendField("mAddress", address));
		sb.append(appendField("mCity", city));
		sb.append(appendField("mDistance", distance));
		sb.append(appendDoubleField("mLatitude", latitude));
		sb.append(appendDoubleField("mLongitude", longitude));

		sb.append(appendField("mName", name));
		sb.append(appendField("mPhone", phone));
		sb.append(appendField("mState", state));
		sb.append(appendField("mZip", zip));
		sb.append(appendField("mAtm", atmFlag));
		sb.append(appendField("mAvailabilityCode", availabilityCode));
		sb.append(appendField("mAvailabilityCodeDesc", availabilityDescription));
		sb.append(appendField("mLocationCode", locationCode));
		sb.append(appendField("mLocationCodeDesc", locationDescription));
		sb.append(appendField("mBankOwned", bankOwned));
		sb.append(appendField("mCashbackAmount", cashbackAmount));
		sb.append(appendField("mInstitutionPopularName", institutionPopularName));
		sb.append(appendField("mWheelchairAccessible", wheelchairAccessible));
		sb.append(appendField("mPreferredCashback", preferredCashback));
		sb.append(appendField("mOwnerName", ownerName));
		return sb.toString();
	}

	/**
	 * @return a string representation of a Vendor for logging
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Nulls become empty strings, so the log line reads name= rather than name=null.
		String _name = getName() != null ? getName() : "";
		String _distance = getDistance() != null ? getDistance() : "";
		String _address = getAddress() != null ? getAddress() : "";
		String _city = getCity() != null ? getCity() : "";
		String _state = getState() != null ? getState() : "";
		String _zip = getZip() != null ? getZip() : "";
		String _phone = getPhone() != null ? getPhone() : "";
		// The type segment is worked out by getType on every call; it is not stored.
		sb.append("vendor=").append(_name).append(",distance=").append(_distance).append(",address=")
				.append(_address).append(",phone=").append(_phone).append(",type=")
				.append(getType()).append(",city=").append(_city).append(",state=").append(_state)
				.append(",zip=").append(_zip);
		return sb.toString();
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the availabilityCode
	 */
	public String getAvailabilityCode() {
		return availabilityCode;
	}

	/**
	 * @return the bankOwned
	 */
	public String getBankOwned() {
		return bankOwned;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return the distance
	 */
	public String getDistance() {
		return distance;
	}

	/**
	 * @return the sortOrder
	 */
	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * @return the locationCode
	 */
	public String getLocationCode() {
		return locationCode;
	}

	/**
	 * @return type of location: ATM or Cash Back
	 */
	public String getType () {
		// The result always takes one of three forms. For example, atmFlag "1", a plain owner and
		// preferredCashback "1" give "ATM/Cash back", while atmFlag "0" or null gives "Cash back
		// with purchase".
		String result = "";
		if (getAtmFlag() != null && getAtmFlag().equalsIgnoreCase("1")) {
			String ownerName = getOwnerName();
			// The owner name is matched ignoring case against one branded owner. That label
			// carries HTML tags and a character entity, so it displays as intended only where HTML
			// is rendered.
			if (ownerName != null && ownerName.equalsIgnoreCase("ALLPOINT"))
				result = "No-fee Allpoint<sup><small>&#174;</small></sup> ATM";
			else
				result = "ATM";

			// Unlike the atmFlag test, this match is case-sensitive. The details constructor
			// stores an empty string here, so locations built from search results never get the
			// suffix.
			if (getPreferredCashback() != null && getPreferredCashback().equals("1")) {
				result += "/Cash back";
			}
		}
		else {
			String institutionType = "Cash back with purchase";
			result = institutionType;
		}
		return result;
	}
	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the ownerName
	 */
	public String getOwnerName() {
		return ownerName;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @return the wheelchairAccessible
	 */
	public String getWheelchairAccessible() {
		return wheelchairAccessible;
	}

	/**
	 * @return the zip
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Private constructor to construct a new Vendor object from a
	 * Parcel.
	 * 
	 * @param in The Parcel object to read from.
	 */
	private AtmLocation(Parcel in) {
		// Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
		// names, so reordering only one side would load values into the wrong fields.
		address = in.readString();
		atmFlag = in.readString();
		availabilityCode = in.readString();
		availabilityDescription = in.readString();
		bankOwned = in.readString();
		cashbackAmount = in.readString();
		city = in.readString();
		distance = in.readString();
		// sortOrder sits between distance and institutionPopularName in the stream and is read as
		// an int.
		sortOrder = in.readInt();
		institutionPopularName = in.readString();
		locationKey = in.readString();
		// Read with readValue, so coordinates that were null before parcelling come back as null.
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		locationCode = in.readString();
		locationDescription = in.readString();
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		name = in.readString();
		phone = in.readString();
		preferredCashback = in.readString();
		state = in.readString();
		wheelchairAccessible = in.readString();
		zip = in.readString();
		ownerName = in.readString();
	}

	/**
	 * Required by Parcelable. Writes this object to the Parcel.
	 * 
	 * @param dst The Parcel to write to
	 * @param flags Optional flags
	 */
	@Override
	public void writeToParcel(Parcel dst, int flags) {
		// This order is the contract with the Parcel constructor, so a new field must be added at
		// the same position in both.
		dst.writeString(address);
		dst.writeString(atmFlag);
		dst.writeString(availabilityCode);
		dst.writeString(availabilityDescription);
		dst.writeString(bankOwned);
		dst.writeString(cashbackAmount);
		dst.writeString(city);
		dst.writeString(distance);
		dst.writeInt(sortOrder);
		dst.writeString(institutionPopularName);
		dst.writeString(locationKey);
		// writeValue keeps a null latitude or longitude (from a failed parse or a null details
		// object) as null.
		dst.writeValue(latitude);
		dst.writeString(locationCode);
		dst.writeString(locationDescription);
		dst.writeValue(longitude);
		dst.writeString(name);
		dst.writeString(phone);
		dst.writeString(preferredCashback);
		dst.writeString(state);
		dst.writeString(wheelchairAccessible);
		dst.writeString(zip);
		dst.writeString(ownerName);
	}

	/**
	 * Creator is referenced to construct objects when calling
	 * Intent.getParcelableExtra(..)
	 */
	public static final Parcelable.Creator<AtmLocation> CREATOR = new Parcelable.Creator<AtmLocation>() {
		@Override
		public AtmLocation createFromParcel(Parcel in) {
			// Called by the platform when unparcelling; it delegates to the private Parcel
			// constructor.
			return new AtmLocation(in);
		}

		@Override
		public AtmLocation[] newArray(int size) {
			// Returns an array of nulls of the requested length for the platform to fill.
			return new AtmLocation[size];
		}
	};

}
