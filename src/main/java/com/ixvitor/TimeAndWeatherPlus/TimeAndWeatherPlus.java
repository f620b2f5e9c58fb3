/*
 * Handles three in-game commands that change the weather or time of the issuing player's world, or
 * show plugin information. Bukkit calls onCommand for each registered command. The method first
 * rejects non-player senders, then takes the player's world and branches on the command name. Each
 * branch checks the argument count, then (for weather and time) the permission node, then matches
 * the single argument case-insensitively. Replies go back to the player as colored chat messages,
 * and returning true tells Bukkit the command was handled.
 */
package com.ixvitor.TimeAndWeatherPlus;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin keeps no state of its own; every change is applied straight to the Bukkit world
 * object.
 */
public class TimeAndWeatherPlus extends JavaPlugin {
	
    @Override
	public void onEnable(){
    	getLogger().info("TimeAndWeatherPlus is enabled !");
    }
    
    @Override
	public void onDisable(){
    	getLogger().info("TimeAndWeatherPlus is disabled !");
    }
    
    /**
     * Dispatch uses cmd.getName() rather than the typed label. Returning false leaves Bukkit to
     * send the command's usage text.
     */
    @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    	
        // Senders that are not players have no world to act on, so they are turned away before the
        // cast below; this applies to the information command too.
        if(!(sender instanceof Player)){
	            sender.sendMessage(ChatColor.RED + "Only players in-game can use this command !");
		        return true;
        }
      
        Player player = (Player) sender;
    	// All changes below target only this world, not every loaded world.
    	World world = player.getWorld();
        
    	
    	if(cmd.getName().equalsIgnoreCase("weather")){
    		// The usage reply comes before the permission check, so a player lacking permission
    		// still sees it.
    		if(args.length == 0){
  			
		        player.sendMessage(ChatColor.RED + "Not many arguments !");
                player.sendMessage(ChatColor.RED + "Usage: "+ChatColor.GOLD + "/weather sun | storm | rain | thunderstorm.");
			    return true;
		    
    		} else{
    			// The permission node is checked only once at least one argument is given.
    			if(player.hasPermission("TAWP.weather")){
    		 		    
		    		if(args.length >1){
			    		
		                player.sendMessage(ChatColor.RED + "Too many arguments !");
		                
		                return true;
		            
			    	} else{
			    		
			    		if(args[0].equalsIgnoreCase("sun")){
			    	
				            // Sun clears both flags, so no thunder is left set from an earlier
				            // thunderstorm.
				            world.setStorm(false);
				            world.setThundering(false);
				            player.sendMessage(ChatColor.RED + "Weather " + ChatColor.GOLD + "is set to sun !");
				            return true;
				    
			               } 
			    	    	else if(args[0].equalsIgnoreCase("rain")){
						    // Rain and storm set the same flags, so both give precipitation
						    // without thunder.
						    world.setStorm(true);
						    world.setThundering(false);
						    player.sendMessage(ChatColor.RED + "Weather " + ChatColor.GOLD + "is set to rain !");
                            return true;
						    }
						    else if(args[0].equalsIgnoreCase("storm")){
								    world.setStorm(true);
								    world.setThundering(false);
								    player.sendMessage(ChatColor.RED + "Weather " + ChatColor.GOLD + "is set to storm !");
                                    return true;
	                            }
			    	    
			    		        else if(args[0].equalsIgnoreCase("thunderstorm")){
				                	// Thunderstorm is the only branch that sets the thundering
				                	// flag, and it sets the storm flag too.
				                	world.setStorm(true);
									world.setThundering(true);
							        player.sendMessage(ChatColor.RED + "Weather " + ChatColor.GOLD + "is set to thunderstorm !");
                                    return true;
			                        }
			    	        	else{
                                    
			    	        	 	player.sendMessage(ChatColor.DARK_RED + "Please enter a correct weather status !");
							        return true;
			    		    }
		               }
    		  
   	            }
    			else{
    				player.sendMessage(ChatColor.YELLOW + "You don't have permission to use that command.");
    				return true;
    			}
    		
    	    }
    		
    	} else if(cmd.getName().equalsIgnoreCase("time")){
    		
    		if(args.length == 0){
      			
  		        player.sendMessage(ChatColor.RED + "Not many arguments !");
                player.sendMessage(ChatColor.RED + "Usage: "+ChatColor.GOLD + "/time day | night | sunset | sunrise");
			    return true;
    		    
    		} else{
    			// As with weather, the empty-argument usage reply above is shown regardless of
    			// this permission.
    			if(player.hasPermission("TAWP.time")){
					if(args.length >1){
    		
						player.sendMessage(ChatColor.RED + "Too many arguments !");
    		 		    
						return true;
		            
					} else{
						
							    		
						// World time is counted in ticks, with 24000 per day; 0 is the start of
						// day.
						if(args[0].equalsIgnoreCase("day")){
							world.setTime(0);
							player.sendMessage(ChatColor.RED + "Time " + ChatColor.GOLD + "is set to day !");
                            return true;
                                }
						else if(args[0].equalsIgnoreCase("night")){
							// For example, night sets 13 * 1000 = 13000 ticks, sunset 12000 and
							// sunrise 23000.
							world.setTime(13*1000);
							player.sendMessage(ChatColor.RED + "Time " + ChatColor.GOLD + "is set to night !");
                            return true;
                            }
							else if(args[0].equalsIgnoreCase("sunset")){
									world.setTime(12*1000);
									player.sendMessage(ChatColor.RED + "Time " + ChatColor.GOLD + "is set to sunset !");
                            return true;
								}
								else if(args[0].equalsIgnoreCase("sunrise")){
									world.setTime(23*1000);
									player.sendMessage(ChatColor.RED + "Time " + ChatColor.GOLD + "is set to sunrise !");
                                    return true;
						
								}
			    		else if(args.length == 1){
			    			
			    			try{
                                
				    			// For example, "6000" parses and passes the range check, setting
				    			// the time to 6000; "-5" parses but fails it; "abc" throws
				    			// NumberFormatException and lands in the catch below.
				    			int timevalue = Integer.parseInt(args[0]);
				    					    
				    			     // Both bounds are inclusive, so 24000 is accepted alongside
				    			     // 0.
				    			     if(timevalue >= 0 && timevalue <= 24000){
					                         world.setTime(timevalue);
							                 player.sendMessage(ChatColor.RED + "Time " + ChatColor.GOLD + "is set to " + ChatColor.RED + timevalue + ChatColor.GOLD + " ticks.");
                                             return true;
					                         } 
				    			else {
				    				player.sendMessage(ChatColor.GOLD + "Please enter a number between" + ChatColor.RED+ " 0 " + ChatColor.GOLD + "and" + ChatColor.RED + " 24000.");
                                    return true;
				    			}
			    			
				             }
			    			catch(Exception e){
	
			    			player.sendMessage(ChatColor.DARK_RED + "Please enter a corrent time status or value .");
			    			return true;
        
			    			   }
		        
			    		}
				            return false;
				    
                    }
		               }
    			else{
    				player.sendMessage(ChatColor.YELLOW + "You don't have permission to use that command.");
    				return true;}
			    	    
    	    }
    	    
    	}  else if(cmd.getName().equalsIgnoreCase("timeandweatherplus")){
            
            // With no argument, the information command lists its three subcommands instead of
            // failing.
            if(args.length == 0){
    	        player.sendMessage(ChatColor.GRAY + "===" + ChatColor.AQUA +" TimeAndWeatherPlus Information " + ChatColor.GRAY + "===");
    		    player.sendMessage("");
    		    player.sendMessage(ChatColor.GOLD + "/timeandweatherplus help " + ChatColor.RED + "(" + ChatColor.YELLOW + "Displays TAWP helping information" + ChatColor.RED + ")");
    		    player.sendMessage(ChatColor.GOLD + "/timeandweatherplus version " + ChatColor.RED + "(" + ChatColor.YELLOW + "See the plugin version" + ChatColor.RED + ")");
    		    player.sendMessage(ChatColor.GOLD + "/timeandweatherplus author " + ChatColor.RED + "(" + ChatColor.YELLOW + "See who created this plugin" + ChatColor.RED + ")");
    		    player.sendMessage("");
                return true;
    	    }
            
            else if(args.length > 1){
    	        player.sendMessage(ChatColor.RED + "Too many arguments !");
    		    return true;
        	}
            
            else if (args[0].equalsIgnoreCase("help")){
                
            	player.sendMessage(ChatColor.GRAY + "===" + ChatColor.AQUA + " TimeAndWeatherPlus Help " + ChatColor.GRAY + "===");
            	player.sendMessage("");
            	player.sendMessage(ChatColor.GOLD + "/time " + ChatColor.RED + "(" + ChatColor.YELLOW + "Allows you to control the time" + ChatColor.RED + ")");
            	player.sendMessage(ChatColor.GOLD + "/weather " + ChatColor.RED + "(" + ChatColor.YELLOW + "Allows you to control the weather" + ChatColor.RED + ")");
            	player.sendMessage("");
            	return true;
            	
            } 
            
            else if(args[0].equalsIgnoreCase("version")) {
            
            	player.sendMessage(ChatColor.GRAY + "===" + ChatColor.AQUA + " TimeAndWeatherPlus Version " + ChatColor.GRAY + "===");
            	player.sendMessage("");
            	player.sendMessage(ChatColor.GOLD + "Version: " + ChatColor.YELLOW + "TimeAndWeatherPlus V 0.2 .");
            	player.sendMessage("");
            	return true;
            	
            } 
            
            else if(args[0].equalsIgnoreCase("author")) {
                
            	player.sendMessage(ChatColor.GRAY + "===" +ChatColor.AQUA + " TimeAndWeatherPlus Author " + ChatColor.GRAY + "===");
            	player.sendMessage("");
            	player.sendMessage(ChatColor.GOLD + "Author: " + ChatColor.YELLOW + "jdoe");
            	player.sendMessage(ChatColor.GOLD + "Author Website: " + ChatColor.YELLOW + "http://jdoe.example/");
            	player.sendMessage(ChatColor.GOLD + "Plugin Website: " + ChatColor.YELLOW + "http://plugins.example/timeandweatherplus/");
            	player.sendMessage("");
            	return true;
            	
            }
            
            else {
            	
            	// This path does not return, so control falls to the final return false and Bukkit
            	// also shows the usage text.
            	player.sendMessage(ChatColor.DARK_RED + "Please enter the correct command.");
            	
                }
    }
	    // Reached for unknown subcommands of the information command and for any command name not
	    // matched above.
	    return false;
    }
}
