package com.dallavex.seek.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.dallavex.seek.R;

import app.photo.Logger;
import app.socket.SocketService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a TCP connection to SERVER_HOST:SERVER_PORT, sends a heartbeat every 3 s and starts itself
 * again when destroyed.
 */
public class VoiceService extends Service {


    private static final String CHANNEL_ID = "channel_1";
    private static final CharSequence channelName = "前台服务";
    private static final String LOG_TAG = "cjxx";

    /**
     * 定义自己的server和port
     */
   public static final String SERVER_HOST = "server.example";
    public static final int SERVER_PORT = 2588;

    /**
     * 定义一些常量
     */
    public static final String MESSAGE_ACTION = "message_ACTION";
    public static final String HEART_BEAT_ACTION = "heart_beat_ACTION";
    private static final long HEARTBEAT_INTERVAL = 3000; // 以毫秒为单位

    /**
     * socket相关
     */
    private WeakReference<Socket> socketRef;
    private SocketReaderThread socketThread;
    /**
     * 心跳处理
     */
    private Handler handler = new Handler();
    /**
     * The handler is created with the service on the main thread, so this runs there; sendMessage
     * moves the network write to its own thread.
     */
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
           // Any message sent in the last 3000 ms, including ones from bound clients, stands in
           // for this heartbeat.
           if (System.currentTimeMillis() - lastSendTime >= HEARTBEAT_INTERVAL) {
                Logger.error(LOG_TAG, "-----");
                // 如果当前Socket是连接的，发送一次检查心跳包
                if (!sendMessage(buildTakePrintMessage())) {
                    // 如果发送心跳失败，则尝试再次连接
                    handler.removeCallbacks(heartbeatRunnable);
                    // The reader and socket are torn down before reconnecting; connect posts this
                    // runnable again once a new socket opens.
                    socketThread.stopReading();
                    closeSocket(socketRef);
                    new ConnectThread().start();
                }
            }

            // 继续整个过程
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    /**
     * 定义上一次发送的时间
     */
    private long lastSendTime = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if its process is killed.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O the service runs in the foreground with a notification; below O it runs
        // as a plain service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID,
                    channelName, NotificationManager.IMPORTANCE_HIGH);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            //点击事件
            Intent intent = new Intent();
            intent.setClassName("com.dallavex.seek",
                    "com.dallavex.seek.MainActivity"); // 需要启动的包名以及类名
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Tapping the notification opens MainActivity, reusing an existing instance.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon))
                    .setContentTitle("急速寻正在保护您的安全")
                    .setContentText("关闭急速寻会导致位置丢失，请谨慎操作")
                    .setContentIntent(pendingIntent)
                    .build();

            // startForeground needs a non-zero notification id.
            startForeground(1, notification);
        }

        //开启socket
        new ConnectThread().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        handler.removeCallbacks(heartbeatRunnable);
        if (socketThread != null) {
            socketThread.stopReading();
        }
        closeSocket(socketRef);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The service restarts itself right after being destroyed, so stopping it ends the
            // connection only briefly.
            startForegroundService(new Intent(this, VoiceService.class));
        }else {
            startService(new Intent(this, VoiceService.class));
        }
    }


    public class ConnectThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Opening the socket blocks on the network, so it must not run on the main thread.
            connect();
        }
    }

    /**
     * 连接
     */
    private void connect() {

        try {
            // Blocks until connected; on failure the exception is printed, no heartbeat is posted
            // and nothing retries.
            Socket s = new Socket(System.getProperty("seek.voice.host", SERVER_HOST), Integer.getInteger("seek.voice.port", SERVER_PORT));
            // Only a weak reference is kept; closeSocket and sendMessage treat a cleared one as no
            // socket.
            socketRef = new WeakReference<>(s);


            //开始读取消息线程
            socketThread = new SocketReaderThread(s);
            socketThread.start();

            // 开启心跳循环
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);

        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭socket
     */
    private void closeSocket(WeakReference<Socket> socketRef) {
        Socket s;
        if (socketRef != null) {
           try {
               s = socketRef.get();
                if (s != null && !s.isClosed()) {
                    s.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 建立接收消息的线程
     */
    public class SocketReaderThread extends Thread {

        private WeakReference<Socket> socketRef;
        private boolean running = true;

        public SocketReaderThread(Socket s) {
            this.socketRef = new WeakReference<>(s);
        }

        /**
         * Closing the socket also wakes a blocked read, which then ends with an IOException.
         */
        public void stopReading() {
            running = false;
            //把socket也关闭
            closeSocket(socketRef);
        }

        @Override
        public void run() {
            super.run();
            Socket s = socketRef.get();
            if (s != null) {
                try {
                    InputStream inputStream = s.getInputStream();
                    byte[] buf = new byte[1024 * 4];
                    while (!s.isClosed() && !s.isInputShutdown() && running) {
                        //读服务端返回的消息
                        int len = inputStream.read(buf);
                        // -1 means the server closed the stream: the socket is closed, so the
                        // next heartbeat fails and reconnects, and the reader thread ends.
                        if (len == -1) {
                            s.close();
                            return;
                        }

                        if (len > 0) {
                            //服务端返回的消息
                            String response = new String(Arrays.copyOf(buf, len)).trim();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 与服务器交互的字符串
     */
    public String buildTakePrintMessage() {
        JSONObject initObject = new JSONObject();
        try {
            // Always gives {"type":"take_print","auid":"id","name":"name"}.
            initObject.put("type", "take_print");
            initObject.put("auid", "id");
            initObject.put("name", "name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.error("initString: ", initObject.toString());
        return initObject.toString();
    }

    /**
     * 发送信息
     */
    public boolean sendMessage(String msg) {
        if (socketRef != null && socketRef.get() != null) {
            final Socket s = socketRef.get();
            // true only means the write was handed to a new thread; a failed write is just
            // printed.
            if (!s.isClosed() && !s.isOutputShutdown()) {
                new Thread(() -> {
                    try {
                        OutputStream outputStream = s.getOutputStream();
                        // Each message ends with "\r\n"; bytes use the platform default charset.
                        outputStream.write((msg + "\r\n").getBytes());
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
                lastSendTime = System.currentTimeMillis(); // 更新最后一次的发送时间
                //发送成功
                return true;
            }
        }
        return false;
    }

    /**
     * 供绑定方发送消息的Binder
     */
    private SocketService.SocketServiceStub binder = new SocketService.SocketServiceStub() {
        @Override
        public boolean check(String msg) throws RemoteException {
            // Remote callers get sendMessage's result, with the same meaning of true.
            return sendMessage(msg);
        }
    };

}
