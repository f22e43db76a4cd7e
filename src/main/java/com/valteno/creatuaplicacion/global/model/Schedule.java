/*
 * One schedule row, a day and its hours as text, which the schedule dialog shows as "day: hours".
 */
package com.valteno.creatuaplicacion.global.model;

public class Schedule {
    String day;
    String hours;

    public Schedule(String day, String hours) {
        this.day = day;
        this.hours = hours;
    }

    public String getDay() { return day; }
    public String getHours() { return hours; }
}
