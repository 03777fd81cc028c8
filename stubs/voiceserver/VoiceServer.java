// Replacement for the voice socket server VoiceService connects to (not reachable here): a TCP server on 127.0.0.1 that records the lines it receives.
package voiceserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts any number of connections and keeps every line ("\r\n"-ended message) received, in
 * arrival order. start() points VoiceService at it through the system properties below.
 */
public class VoiceServer {

    public static final String HOST_PROPERTY = "seek.voice.host";
    public static final String PORT_PROPERTY = "seek.voice.port";

    private final ServerSocket serverSocket;
    private final List<Socket> clients = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private int connections;

    private VoiceServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "voice-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static VoiceServer start() throws IOException {
        VoiceServer server = new VoiceServer();
        System.setProperty(HOST_PROPERTY, "127.0.0.1");
        System.setProperty(PORT_PROPERTY, String.valueOf(server.serverSocket.getLocalPort()));
        return server;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                synchronized (this) {
                    clients.add(client);
                    connections++;
                }
                Thread reader = new Thread(() -> readLines(client), "voice-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLines(Socket client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                synchronized (this) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // the connection was dropped or the server stopped
        }
    }

    public synchronized List<String> lines() {
        return new ArrayList<>(lines);
    }

    /**
     * Connections accepted so far, dropped ones included.
     */
    public synchronized int connections() {
        return connections;
    }

    /**
     * Closes every open connection, as a server that drops its clients.
     */
    public synchronized void dropConnections() throws IOException {
        for (Socket client : clients) {
            client.close();
        }
        clients.clear();
    }

    public void stop() throws IOException {
        serverSocket.close();
        dropConnections();
        System.clearProperty(HOST_PROPERTY);
        System.clearProperty(PORT_PROPERTY);
    }
}
