// Stand-in for the Bukkit server API: one world's time and weather, kept so that they can be shown.
package org.bukkit;

public class World {
    private long time;
    private boolean storm;
    private boolean thundering;

    /**
     * Stored as given, unlike Bukkit, which wraps at 24000.
     */
    public void setTime(long time){
        this.time = time;
    }

    public void setStorm(boolean storm){
        this.storm = storm;
    }

    public void setThundering(boolean thundering){
        this.thundering = thundering;
    }

    @Override
    public String toString(){
        return "time " + time + ", storm " + storm + ", thundering " + thundering;
    }
}
