package formatting

import app.format.DateUtils2
import java.util.Date

/** The date in the given SimpleDateFormat pattern (e.g. "MMM dd, yyyy"). */
fun Date.format(pattern: String): String = DateUtils2.formatDate(this, pattern)
