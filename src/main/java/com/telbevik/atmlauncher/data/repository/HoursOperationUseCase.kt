package com.telbevik.atmlauncher.data.repository

import com.telbevik.atmlauncher.data.db.LocalDataSource
import java.time.DayOfWeek
import java.time.LocalTime

class HoursOperationUseCase(private val localDataSource: LocalDataSource) {
    suspend fun isOutsideHoursOperation(venueId: Int, dayOfWeek: DayOfWeek, currentTime: LocalTime): Int {
        // Returns 0 inside hours and 1 outside; if no hours are stored for that day, the venue
        // counts as inside.
        var result = 0
        localDataSource.getHourOperation(venueId, dayOfWeek.value)?.let {
            //Save open time
            val openHour = it.openTime.take(2).toInt()
            val openMinute = it.openTime.takeLast(2).toInt()
            val openTime = LocalTime.of(openHour, openMinute)

            //Save close time
            val closeHour = it.closeTime.take(2).toInt()
            val closeMinute = it.closeTime.takeLast(2).toInt()
            val closeTime = LocalTime.of(closeHour, closeMinute)

            // The open minute is inside and the close minute outside. A close earlier than the open
            // time falls past midnight, so the hours run from the open time through midnight to it;
            // equal times give 1 all day.
            val afterOpen = !currentTime.isBefore(openTime)
            val isOpen =
                if (!closeTime.isBefore(openTime)) afterOpen && currentTime.isBefore(closeTime)
                else afterOpen || currentTime.isBefore(closeTime)
            result =
                if (isOpen) 0
                else 1
        }
        return result
    }
}
