package data.local.db.city.room

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CityDao {
    /** The provinces in code order, headed by the "不限" row when [allcity] is set. */
    @Query("SELECT * FROM area WHERE pid = :country OR (:allcity AND id = 0) ORDER BY id")
    fun provinces(allcity: Boolean, country: Long = CityDatabase.COUNTRY): List<Area>

    @Query("SELECT * FROM area WHERE pid = :pid ORDER BY id")
    fun children(pid: Long): List<Area>

    @Query("SELECT * FROM area WHERE id = :id")
    fun byId(id: Long): List<Area>
}
