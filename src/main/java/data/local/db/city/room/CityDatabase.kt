package data.local.db.city.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.HyArea
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The provinces and cities of the pickers. The table is filled once, when the database file is created, from
 * res/raw/city_area.csv (id,pid,name; ids are the administrative division codes).
 * The get* calls block (the picker runs them on an io thread); the query* calls suspend and run on the io
 * dispatcher (the view model starts them on the main thread).
 */
@Database(entities = [Area::class], version = 1)
abstract class CityDatabase : RoomDatabase() {

    abstract fun cityDao(): CityDao

    fun getProvinces(allcity: Boolean): List<HyArea> = cityDao().provinces(allcity).map(::toHyArea)

    fun getCities(provinceId: Long): List<HyArea> = cityDao().children(provinceId).map(::toHyArea)

    suspend fun queryProvinceList(allcity: Boolean) = withContext(Dispatchers.IO) { getProvinces(allcity) }

    suspend fun queryCityListById(id: Long) = withContext(Dispatchers.IO) { getCities(id) }

    suspend fun queryCityById(id: Long) = withContext(Dispatchers.IO) { cityDao().byId(id).map(::toHyArea) }

    private fun toHyArea(area: Area) = HyArea(area.id, area.name)

    companion object {
        /** The parent id of the provinces. */
        const val COUNTRY = 100000L

        @Volatile
        private var instance: CityDatabase? = null

        fun getInstance(context: Context?): CityDatabase = instance ?: synchronized(this) {
            instance ?: build(context!!.applicationContext).also { instance = it }
        }

        private fun build(context: Context) =
            Room.databaseBuilder(context, CityDatabase::class.java, "city.db")
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) = fill(context, db)
                })
                .build()

        private fun fill(context: Context, db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                context.resources.openRawResource(R.raw.city_area).bufferedReader().useLines { lines ->
                    lines.filter { it.isNotBlank() }.forEach {
                        val (id, pid, name) = it.split(',')
                        db.execSQL("INSERT INTO area (id, pid, name) VALUES (?, ?, ?)", arrayOf<Any>(id.toLong(), pid.toLong(), name))
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
