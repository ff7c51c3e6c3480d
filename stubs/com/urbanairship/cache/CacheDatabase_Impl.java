// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.cache;

import androidx.room.RoomDatabase;

/** A Room database of the SDK; the project names it only as a type. */
public abstract class CacheDatabase_Impl extends RoomDatabase {
}
