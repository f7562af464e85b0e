package app.timing2;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.util.StreamReader;
import app.media.util.TimeConverter;

//------------------------------------------------------------------------------
/**
 * A parsed time offset together with its converted value.
 */
public final class TimeOffset extends TimeBase
{
public final long startTime;




public final long endTime;




public static final Parcelable.Creator<TimeOffset> CREATOR =
new Parcelable.Creator<TimeOffset>()
{
	public TimeOffset createFromParcel(Parcel src)
	{
		// Arguments evaluate left to right, which matches writeToParcel writing startTime before
		// endTime.
		return new TimeOffset(src.readLong(), src.readLong());
	}



	public TimeOffset[] newArray(int size)
	{
		return new TimeOffset[size];
	}
};




/**
 * Reads an offset relative to base and converts it.
 */
static TimeOffset parse(StreamReader stream, long base, TimeConverter converter)
{
	// When no offset is present, startTime is Long.MIN_VALUE + 1, and that value is still passed
	// to converter.
	long startTime = parseOffset(stream, base);
	long endTime   = converter.convert(startTime);
	return new TimeOffset(startTime, endTime);
}




/**
 * Reads a flags byte. When its top bit is set, a 33-bit offset follows and the
 * result is that offset plus base, kept to 33 bits; otherwise the result is
 * -9223372036854775807L and nothing more is read.
 */
static long parseOffset(StreamReader stream, long base)
{
	long tmp = stream.readUnsignedByte();
	long timeOffset = -9223372036854775807L;

	if((tmp & 0x80L) != 0L)
	{
		// Example: offset 0x1FFFFFFF0 plus base 0x20 is 0x200000010, and the 33 bit mask wraps it
		// to 0x10.
		timeOffset = 0x1ffffffffL & (((tmp & 0x01L) << 32 | stream.readUnsignedInt()) + base);
	}

	return timeOffset;
}



@Override
public void writeToParcel(Parcel dst, int flags)
{
	dst.writeLong(startTime);
	dst.writeLong(endTime);
}





private TimeOffset(long s, long e)
{
	startTime = s;
	endTime   = e;
}
}
