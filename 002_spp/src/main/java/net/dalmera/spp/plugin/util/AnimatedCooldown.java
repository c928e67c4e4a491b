/*
 * Clears a player's cooldown after a delay, using a repeating sync task that counts tiempo down
 * from 1. The first run happens at once and sets tiempo to 0. The next run, ticks later, calls
 * deleteCooldownP and cancels the task.
 */
package net.dalmera.spp.plugin.util;

import net.dalmera.spp.plugin.Principal;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;

public class AnimatedCooldown {

	private Principal pl;
	public AnimatedCooldown(Principal pl) {
		this.pl = pl;
	}
	
	
	/**
	 * Both fields belong to the instance, so each call to ejecutar overwrites them.
	 */
	int TaskID;
	int tiempo;
	
    public void ejecutar(final String jugador,long ticks){
	
 		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
 		tiempo = 1;
 		
 		
 		
		TaskID = scheduler.scheduleSyncRepeatingTask(pl, new Runnable(){

			@Override
			public void run() {
				
			if(tiempo == 0){

            	pl.deleteCooldownP(jugador);
				Bukkit.getScheduler().cancelTask(TaskID);
				
			}else{
				tiempo --;
			}
	      
			}
			
		}, 0, ticks);
			
	}
}
