// Stand-in for a Bukkit server: loads one plugin as its plugin.yml says, with one world, one player
// holding the given permissions and a console, and hands it the commands typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final Map<String, Command> commands = new HashMap<>();
    private final World world = new World();
    private final PrintStream out;
    private final CommandSender console = new Console();
    private final Player player;
    private final JavaPlugin plugin;

    public StandInServer(ClassLoader loader, Collection<String> permissions, PrintStream out) throws Exception{
        this.out = out;
        player = new InGame(permissions);
        Map<String, Object> description;
        try(InputStream in = loader.getResourceAsStream("plugin.yml")){
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for(Map.Entry<String, Map<String, Object>> command : declared.entrySet()){
            commands.put(command.getKey(), new Command(command.getKey(), (String) command.getValue().get("usage")));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** A line that starts with / comes from the player, any other from the console. */
    public void dispatch(String line){
        boolean fromPlayer = line.startsWith("/");
        String[] words = line.substring(fromPlayer ? 1 : 0).trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if(command == null){
            out.println("Unknown command: " + words[0]);
            return;
        }
        CommandSender sender = fromPlayer ? player : console;
        if(!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))){
            // The usage text is sent exactly as plugin.yml gives it, whereas a Bukkit server first
            // replaces <command> in it with the label.
            sender.sendMessage(command.getUsage());
        }
        // The stub prints the world after every known command, which a Bukkit server does not do;
        // the tests depend on this line.
        out.println("World: " + world);
    }

    private class Console implements CommandSender {
        @Override
        public void sendMessage(String message){
            out.println(message.replaceAll("\u00a7.", ""));
        }
    }

    private class InGame extends Console implements Player {
        private final Collection<String> permissions;

        InGame(Collection<String> permissions){
            this.permissions = permissions;
        }

        @Override
        public World getWorld(){
            return world;
        }

        @Override
        public boolean hasPermission(String permission){
            // Only the listed names count here, whereas Bukkit also applies the permission
            // defaults, such as those for operators.
            return permissions.contains(permission);
        }
    }

    /** Arguments: the plugin's jar, then the permissions that the player holds. */
    public static void main(String[] args) throws Exception{
        ClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        StandInServer server = new StandInServer(loader, Arrays.asList(args).subList(1, args.length), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null;){
            if(!line.trim().isEmpty()){
                server.dispatch(line);
            }
        }
        server.plugin.onDisable();
    }
}
