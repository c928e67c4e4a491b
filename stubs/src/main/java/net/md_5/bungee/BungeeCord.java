/*
 * Stand-in for the BungeeCord proxy: not the proxy, only its plug-in host. It loads the jars of its
 * plugins folder through bungeecord-api's own PluginManager (bungee.yml), enables them, and
 * disables them at "end" or the end of input. Members that nothing here calls are not served.
 *
 * Run: java -cp server.jar net.md_5.bungee.BungeeCord, in the folder that holds plugins/.
 */
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {

	private final Logger logger = Logger.getLogger("BungeeCord");
	private final File pluginsFolder;
	private final PluginManager pluginManager;

	public BungeeCord(File pluginsFolder) {
		ProxyServer.setInstance(this);
		this.pluginsFolder = pluginsFolder;
		this.pluginManager = new PluginManager(this);
	}

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	public void start() {
		pluginManager.detectPlugins(pluginsFolder);
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
	}

	@Override
	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			plugin.onDisable();
			pluginManager.unregisterListeners(plugin);
		}
	}

	public static void main(String[] args) throws IOException {
		BungeeCord proxy = new BungeeCord(new File("plugins"));
		proxy.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("end"); line = in.readLine()) {
			proxy.logger.info("Unknown console line: " + line);
		}
		proxy.stop();
	}

	@Override public String getName() { return "BungeeCord"; }
	/**
	 * A fixed string, where the real proxy reports its own implementation version.
	 */
	@Override public String getVersion() { return "stand-in"; }
	@Override public Logger getLogger() { return logger; }
	@Override public PluginManager getPluginManager() { return pluginManager; }
	@Override public File getPluginsFolder() { return pluginsFolder; }
	/**
	 * The reason is ignored. The real proxy uses it as the message for the players it disconnects.
	 */
	@Override public void stop(String reason) { stop(); }

	/**
	 * Every method from here on throws UnsupportedOperationException. The real proxy serves
	 * players, servers, channels, its scheduler and its config through these methods.
	 */
	@Override public String getTranslation(String name, Object... args) { throw new UnsupportedOperationException(); }
	@Override public Collection<ProxiedPlayer> getPlayers() { throw new UnsupportedOperationException(); }
	@Override public ProxiedPlayer getPlayer(String name) { throw new UnsupportedOperationException(); }
	@Override public ProxiedPlayer getPlayer(UUID uuid) { throw new UnsupportedOperationException(); }
	@Override public Map<String, ServerInfo> getServers() { throw new UnsupportedOperationException(); }
	@Override public ServerInfo getServerInfo(String name) { throw new UnsupportedOperationException(); }
	@Override public ConfigurationAdapter getConfigurationAdapter() { throw new UnsupportedOperationException(); }
	@Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { throw new UnsupportedOperationException(); }
	@Override public ReconnectHandler getReconnectHandler() { throw new UnsupportedOperationException(); }
	@Override public void setReconnectHandler(ReconnectHandler handler) { throw new UnsupportedOperationException(); }
	@Override public void registerChannel(String channel) { throw new UnsupportedOperationException(); }
	@Override public void unregisterChannel(String channel) { throw new UnsupportedOperationException(); }
	@Override public Collection<String> getChannels() { throw new UnsupportedOperationException(); }
	@Override public String getGameVersion() { throw new UnsupportedOperationException(); }
	@Override public int getProtocolVersion() { throw new UnsupportedOperationException(); }
	@Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { throw new UnsupportedOperationException(); }
	@Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { throw new UnsupportedOperationException(); }
	@Override public CommandSender getConsole() { throw new UnsupportedOperationException(); }
	@Override public TaskScheduler getScheduler() { throw new UnsupportedOperationException(); }
	@Override public int getOnlineCount() { throw new UnsupportedOperationException(); }
	@Override public void broadcast(String message) { throw new UnsupportedOperationException(); }
	@Override public void broadcast(BaseComponent... message) { throw new UnsupportedOperationException(); }
	@Override public void broadcast(BaseComponent message) { throw new UnsupportedOperationException(); }
	@Override public Collection<String> getDisabledCommands() { throw new UnsupportedOperationException(); }
	@Override public ProxyConfig getConfig() { throw new UnsupportedOperationException(); }
	@Override public Collection<ProxiedPlayer> matchPlayer(String name) { throw new UnsupportedOperationException(); }
	@Override public Title createTitle() { throw new UnsupportedOperationException(); }
	@Override public Unsafe unsafe() { throw new UnsupportedOperationException(); }
}
