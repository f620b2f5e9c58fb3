/*
 * Runs the plugin end to end through StandInServer and checks what it prints. Each test builds a
 * fresh server whose player holds the given permissions, types command lines into it and compares
 * the captured output. The server follows every known command with a "World:" line showing the
 * time and weather that result. START is that line for an untouched world, so seeing it after a
 * reply shows the command was refused or rejected. Colour codes are stripped before printing, so
 * the expected strings are plain text.
 */
package com.ixvitor.TimeAndWeatherPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.Test;
import standin.StandInServer;

public class TimeAndWeatherPlusTest {
    private static final String START = "World: time 0, storm false, thundering false";

    /** Loads the plugin from plugin.yml as the server does and types the lines; returns what is printed. */
    private static String run(String permissions, String... lines) throws Exception{
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty permissions string splits to [""], so the player then holds none of the TAWP
        // permissions.
        StandInServer server = new StandInServer(TimeAndWeatherPlusTest.class.getClassLoader(), Arrays.asList(permissions.split(" ")), new PrintStream(out, true, "UTF-8"));
        for(String line : lines){
            server.dispatch(line);
        }
        return out.toString("UTF-8");
    }

    private static String lines(String... lines){
        // Each expected line ends with a newline because println ends every printed line.
        return String.join("\n", lines) + "\n";
    }

    @Test
    public void weatherSetsStormAndThunder() throws Exception{
        // RAIN in capitals is expected to work like rain, and rain and storm are expected to give
        // the same state; sun brings the world back to START.
        assertEquals(lines("Weather is set to thunderstorm !", "World: time 0, storm true, thundering true",
                "Weather is set to rain !", "World: time 0, storm true, thundering false",
                "Weather is set to storm !", "World: time 0, storm true, thundering false",
                "Weather is set to sun !", START),
                run("TAWP.weather", "/weather thunderstorm", "/weather RAIN", "/weather storm", "/weather sun"));
    }

    @Test
    public void timeSetsTicks() throws Exception{
        // Expected ticks: night 13000, sunset 12000, sunrise 23000, day 0 (START); 24000 is
        // accepted as the upper bound.
        assertEquals(lines("Time is set to night !", "World: time 13000, storm false, thundering false",
                "Time is set to sunset !", "World: time 12000, storm false, thundering false",
                "Time is set to sunrise !", "World: time 23000, storm false, thundering false",
                "Time is set to day !", START,
                "Time is set to 24000 ticks.", "World: time 24000, storm false, thundering false"),
                run("TAWP.time", "/time night", "/time sunset", "/time sunrise", "/time day", "/time 24000"));
    }

    @Test
    public void pluginCommandSendsItsPages() throws Exception{
        // The pages are long, so only chosen lines are checked, each as a whole line; no
        // permission is given.
        String out = run("", "/timeandweatherplus", "/timeandweatherplus help", "/timeandweatherplus version", "/timeandweatherplus author");
        for(String line : new String[]{"/timeandweatherplus author (See who created this plugin)", "/weather (Allows you to control the weather)",
                "Version: TimeAndWeatherPlus V 0.2 .", "Author: jdoe"}){
            assertTrue(line, out.contains(line + "\n"));
        }
    }

    @Test
    public void consoleIsRefused() throws Exception{
        // Without a leading slash the line comes from the console, which is refused and leaves the
        // world unchanged.
        assertEquals(lines("Only players in-game can use this command !", START), run("TAWP.weather", "weather rain"));
    }

    @Test
    public void bareCommandsShowUsageEvenWithoutPermission() throws Exception{
        assertEquals(lines("Not many arguments !", "Usage: /weather sun | storm | rain | thunderstorm.", START,
                "Not many arguments !", "Usage: /time day | night | sunset | sunrise", START), run("", "/weather", "/time"));
    }

    @Test
    public void eachCommandNeedsItsOwnPermission() throws Exception{
        String refused = lines("You don't have permission to use that command.", START);
        assertEquals(refused, run("TAWP.time", "/weather rain"));
        assertEquals(refused, run("TAWP.weather", "/time night"));
    }

    @Test
    public void wrongArgumentsLeaveTheWorld() throws Exception{
        // One extra word after a valid argument is expected to give the too-many message, even for
        // the help page.
        assertEquals(lines("Too many arguments !", START, "Too many arguments !", START, "Too many arguments !", START,
                "Please enter a correct weather status !", START),
                run("TAWP.weather TAWP.time", "/weather rain now", "/time night now", "/timeandweatherplus help now", "/weather snow"));
    }

    @Test
    public void ticksMustBeANumberFrom0To24000() throws Exception{
        String range = "Please enter a number between 0 and 24000.";
        String notTime = "Please enter a corrent time status or value .";
        // 0 is accepted, while -1 and 24001 fall outside the range; 99999999999 is expected to get
        // the not-a-time message, unlike 24001.
        assertEquals(lines("Time is set to 0 ticks.", START, range, START, range, START, notTime, START, notTime, START),
                run("TAWP.time", "/time 0", "/time -1", "/time 24001", "/time dusk", "/time 99999999999"));
    }

    @Test
    public void unknownSubcommandGetsItsMessageThenTheUsage() throws Exception{
        assertEquals(lines("Please enter the correct command.", "/timeandweatherplus help | version | author", START),
                run("", "/timeandweatherplus news"));
    }
}
