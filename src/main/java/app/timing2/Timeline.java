package app.timing2;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.util.StreamReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//------------------------------------------------------------------------------
/**
 * A parcelable, unmodifiable list of timeline entries.
 */
public final class Timeline extends TimeBase
{







///////////////////////////////////////////////////////////////////////////////
/**
 * One entry of a timeline.
 */
public final static class TimelineEntry
{
	/**
	 * Start time read as an unsigned 32 bit value. It is always present, even for key frames.
	 */
	public final long startTime;



	public final boolean keyFrame;



	public final boolean startsSegment;



	public final boolean dependsOnOthers;



	/**
	 * Unmodifiable. Empty for key frames and whenever dependsOnOthers is set, because markers are
	 * read only when that flag is clear.
	 */
	public final List<Marker> markers;



	/**
	 * Long.MIN_VALUE + 1 unless dependsOnOthers is set. Only then is a 32 bit duration read.
	 */
	public final long duration;



	public final boolean discardable;



	/**
	 * The pts scaled by 1000/90, or -9223372036854775807L when absent.
	 */
	public final long presentationTime;



	/**
	 * Zero for key frames. Otherwise rateNum is an unsigned 16 bit value (0..65535) and rateDen an
	 * unsigned byte (0..255).
	 */
	public final int rateNum;
	public final int rateDen;



	public final int rateFlags;



	private TimelineEntry(long timingMs, boolean isKeyFrame, boolean isSegment,
	boolean timingIntegrity, List<Marker> markerList, long timingDurationMs,
	boolean discardableContent, long presentationTimeMs,
	int rateNumerator, int rateDenominator, int playbackRateFlags)
	{
		startTime        = timingMs;
		keyFrame         = isKeyFrame;
		startsSegment    = isSegment;
		dependsOnOthers  = timingIntegrity;
		markers          = Collections.unmodifiableList(markerList);
		duration         = timingDurationMs;
		discardable      = discardableContent;
		presentationTime = presentationTimeMs;
		rateNum          = rateNumerator;
		rateDen          = rateDenominator;
		rateFlags        = playbackRateFlags;
	}



	/**
	 * Reads a TimelineEntry from a parcel.
	 */
	private static TimelineEntry readFromParcel(Parcel src)
	{
		return new TimelineEntry(src);
	}



	/**
	 * Reads one entry from the stream. When the top bit of the first flags
	 * byte is set, nothing else follows and all other fields keep defaults.
	 */
	private static TimelineEntry parse(StreamReader stream)
	{
		//read the 32 bit integer
		long timingMs = stream.readUnsignedInt();

		//mask out the first bit for key frame status
		int flags = stream.readUnsignedByte();
		boolean isKeyFrame = (flags & 0x80) != 0 ? true : false;

		//-9223372036854775807L marks an unset time
		long presentationTimeMs = -9223372036854775807L;
		long timingDurationMs   = -9223372036854775807L;
		long rateNumerator      = 0L;
		long rateDenominator    = 0L;
		int  playbackRateFlags  = 0;
		boolean isSegment       = false;
		boolean isDiscardable   = false;
		boolean timingIntegrity = false;
		List<Marker> markers    = new ArrayList<Marker>();

		// Non-key-frame layout: a second flags byte, then a 32 bit duration if 0x40 is set or else
		// a count byte followed by that many 5 byte markers, then an optional 5 byte pts block if
		// 0x20 is set, then always 4 rate bytes.
		if(!isKeyFrame)
		{
			//a second flags byte follows
			flags = stream.readUnsignedByte();

			isSegment = (flags & 0x80) != 0 ? true : false;

			timingIntegrity = (flags & 0x40) != 0 ? true : false;

			//does a presentation time follow?
			boolean hasMarkers = (flags & 0x20) != 0 ? true : false;

			if(timingIntegrity)
			{
				timingDurationMs = stream.readUnsignedInt();
			}

			if(!timingIntegrity)
			{
				//8 bits needed
				int count = (int)stream.readUnsignedByte();
				markers    = new ArrayList<Marker>(count);
				for(int i = 0; i < count; i++)
				{
					// Arguments evaluate left to right, so the byte count is read before the 32
					// bit offset.
					markers.add(new Marker((int)stream.readUnsignedByte(),
					stream.readUnsignedInt()));
				}
			}

			// The pts is 33 bits, and bit 0 of this flags byte is bit 32. Example: pts 90000 gives
			// presentationTime 1000000. The largest pts, 8589934591, times 1000 still fits in a
			// long.
			if(hasMarkers)
			{
				//next byte is the following flags
				//mask out the first flag(disposable)
				flags = (int)stream.readUnsignedByte();
				isDiscardable = (flags & 0x80L) != 0L ? true : false;

				//next 33 bits are the pts.
				//get the last pts bit that didn't fit in an int
				long pts = (flags & 0x01L) << 32;
				//then add the bottom 32 bits
				pts |= stream.readUnsignedInt();
				//scale the pts by 1000/90
				presentationTimeMs = (pts * 1000L) / 90L;
			}

			//2 bytes are used
			rateNumerator = stream.readUnsignedShort();
			//1 byte is used
			rateDenominator = stream.readUnsignedByte();
			//1 byte is used
			playbackRateFlags = (int)stream.readUnsignedByte();
		}

		// The rate values are at most 65535 and 255, so the int casts lose nothing.
		return new TimelineEntry(timingMs, isKeyFrame, isSegment, timingIntegrity,
		markers, timingDurationMs, isDiscardable, presentationTimeMs,
		(int)rateNumerator, (int)rateDenominator, playbackRateFlags);
	}



	/**
	 * Writes this entry to a parcel.
	 */
	private void writeEntry(Parcel dst)
	{
		// Field order and widths must match TimelineEntry(Parcel). Booleans go out as 0 or 1 and
		// are read back as == 1.
		dst.writeLong(startTime);
		dst.writeByte((byte)(keyFrame? 1 : 0));
		dst.writeByte((byte)(startsSegment? 1 : 0));
		dst.writeByte((byte)(dependsOnOthers? 1 : 0));

		int count = markers.size();
		dst.writeInt(count);
		for(int i = 0; i < count; i++)
		{
			markers.get(i).writeToParcel(dst);
		}

		dst.writeLong(duration);
		dst.writeByte((byte)(discardable? 1 : 0));
		dst.writeLong(presentationTime);
		dst.writeInt(rateNum);
		dst.writeInt(rateDen);
		dst.writeInt(rateFlags);
	}



	/**
	 * Reads an entry written by writeEntry(). If you change this, change
	 * writeEntry().
	 */
	private TimelineEntry(Parcel src)
	{
		startTime = src.readLong();
		keyFrame = (src.readByte() == 1);
		startsSegment = (src.readByte() == 1);
		dependsOnOthers = (src.readByte() == 1);

		int count = src.readInt();
		List<Marker> m = new ArrayList<Marker>(count);
		for(int i = 0; i < count; i++)
		{
			m.add(Marker.readFromParcel(src));
		}
		markers = Collections.unmodifiableList(m);

		duration = src.readLong();
		discardable = (src.readByte() == 1);
		presentationTime = src.readLong();
		rateNum = src.readInt();
		rateDen = src.readInt();
		rateFlags = src.readInt();
	}
}
///////////////////////////////////////////////////////////////////////////////









///////////////////////////////////////////////////////////////////////////////
/**
 * A marker of a timeline entry: a byte-sized value and a 32 bit offset.
 */
public final static class Marker
{
	public final int count;



	public final long offset;



	/**
	 * Initializes the object.
	 */
	private Marker(int c, long o)
	{
		count  = c;
		offset = o;
	}



	/**
	 * Reads a marker from a parcel.
	 */
	private static Marker readFromParcel(Parcel src)
	{
		return new Marker(src.readInt(), src.readLong());
	}



	/**
	 * Writes this marker to a parcel.
	 */
	private void writeToParcel(Parcel dst)
	{
		dst.writeInt(count);
		dst.writeLong(offset);
	}
}
///////////////////////////////////////////////////////////////////////////////




public static final Parcelable.Creator<Timeline> CREATOR =
new Parcelable.Creator<Timeline>()
{
	public Timeline createFromParcel(Parcel src)
	{
		return new Timeline(src);
	}



	public Timeline[] newArray(int size)
	{
		return new Timeline[size];
	}
};




public final List<TimelineEntry> entries;




/*
 * Reads a count byte followed by that many entries.
 */
static Timeline parse(StreamReader stream)
{
	// The count is one unsigned byte, so a timeline has 0 to 255 entries. A count of 0 gives an
	// empty timeline and reads nothing more.
	int count = (int)stream.readUnsignedByte();
	ArrayList<TimelineEntry> entries = new ArrayList<TimelineEntry>(count);

	for(int i = 0; i < count; i++)
	{
		entries.add(TimelineEntry.parse(stream));
	}

	return new Timeline(entries);
}




@Override
public void writeToParcel(Parcel dst, int flags)
{
	// Writes the count first, then each entry, in the order Timeline(Parcel) reads them back.
	int count = entries.size();
	dst.writeInt(count);

	for(int i = 0; i < count; i++)
	{
		entries.get(i).writeEntry(dst);
	}
}




private Timeline(List<TimelineEntry> e)
{
	// Wraps rather than copies, so the caller must not keep changing e.
	entries = Collections.unmodifiableList(e);
}



private Timeline(Parcel src)
{
	int count = src.readInt();
	List<TimelineEntry> e = new ArrayList<TimelineEntry>(count);

	for(int i = 0; i < count; i++)
	{
		e.add(TimelineEntry.readFromParcel(src));
	}
	entries = Collections.unmodifiableList(e);
}
}
///////////////////////////////////////////////////////////////////////////////
