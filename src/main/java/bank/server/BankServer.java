package bank.server;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

/** Starts the bank server; it runs until it is stopped. */
public class BankServer {
    /**
     * Reads the settings from the file named by the first argument, else from bank.properties on
     * the class path, and starts the server.
     */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();

        // Without an argument the settings come from the class path. If bank.properties is
        // missing, the stream is null and load throws.
        try (InputStream in = args.length > 0 ? new FileInputStream(args[0]) : BankServer.class.getResourceAsStream("/bank.properties")) {
            settings.load(in);
        }
        start(settings);
        System.out.println("Bank server ready: " + settings.getProperty("registry.name")
                           + " is bound in the registry on port " + settings.getProperty("registry.port"));
    }

    /**
     * Opens the store, creating its missing tables, restores the customers and their accounts,
     * and binds the customer set in a new RMI registry on the configured port.
     */
    public static Registry start(Properties settings) throws Exception {
        // Set before any remote object is created, because references handed to clients carry the
        // host named by this property.
        System.setProperty("java.rmi.server.hostname", settings.getProperty("java.rmi.server.hostname"));
        Connection store = DriverManager.getConnection(settings.getProperty("jdbc.url"),
                                                       settings.getProperty("jdbc.user"),
                                                       settings.getProperty("jdbc.password"));
        try (InputStream in = BankServer.class.getResourceAsStream("/schema.sql");
             Statement statement = store.createStatement()) {
            // Statements are split at every semicolon, so none may hold one inside a literal. The
            // blank piece after the last semicolon is skipped.
            for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!sql.isBlank()) {
                    statement.execute(sql);
                }
            }
        }
        // Fails if the port is already in use.
        Registry registry = LocateRegistry.createRegistry(Integer.parseInt(settings.getProperty("registry.port")));

        // Runs after the schema, since CustomerSet reads the customer and account tables. rebind
        // replaces any earlier binding of the name.
        registry.rebind(settings.getProperty("registry.name"), new CustomerSet(store));
        return registry;
    }
}
