/*
 * Gson target for one schedule row, a day and its hours as text, which becomes a Schedule.
 */
package com.valteno.creatuaplicacion.datasource.api.model;

import com.valteno.creatuaplicacion.global.model.Schedule;

public class ScheduleApiEntry {
    String dia = "";
    String horas = "";

    public Schedule parseSchedule() {
        return new Schedule(dia, horas);
    }
}
