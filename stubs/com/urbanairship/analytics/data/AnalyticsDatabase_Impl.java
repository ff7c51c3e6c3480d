// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.analytics.data;

import androidx.room.RoomDatabase;

/** A Room database of the SDK; the project names it only as a type. */
public abstract class AnalyticsDatabase_Impl extends RoomDatabase {
}
