package data.local.db.city.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the city table: a province (pid = [CityDatabase.COUNTRY]), a city (pid = its province's id),
 * or the "不限" row (id 0) that the filter picker offers in front of the provinces.
 */
@Entity(tableName = "area")
data class Area(
    @PrimaryKey val id: Long,
    val pid: Long,
    val name: String
)
