/*
 * Tests the bank server end to end over RMI. Each test seeds a fresh in-memory H2 store, starts
 * the server on a free registry port, looks up the customer set and drives accounts and customers
 * through their stubs. Two exported sessions act as lock holders, and recorders registered as
 * remote observers capture call-backs. Stored results are checked by starting a second server on
 * the same store and reading the data again. Every registry started is unexported after each test.
 */
package bank.server;

import static org.junit.jupiter.api.Assertions.*;

import imaginary.persist.LockException;
import imaginary.persist.RemoteLockHolder;
import imaginary.persist.RemotePersistent;
import imaginary.util.RemoteObservable;
import imaginary.util.RemoteObserver;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the server as BankServer does and runs each remote operation through the stubs, as a client. */
class BankServerTest {
    /**
     * Numbers each database name, so every test gets its own in-memory database; the field is
     * static because JUnit creates a new instance for each test.
     */
    private static int stores = 0;
    /**
     * Every registry started during the current test, so that stop can unexport them.
     */
    private final List<Registry> registries = new ArrayList<>();
    private String url;
    /**
     * holder makes the changes under test; other acts as a second client whose changes should be
     * refused while holder has a lock.
     */
    private Session holder;
    private Session other;

    /** A client's session. */
    static class Session extends UnicastRemoteObject implements RemoteLockHolder {
        /**
         * The UnicastRemoteObject constructor exports the session, so passing it to a server
         * method sends a stub and not a copy.
         */
        Session() throws RemoteException {
        }
    }

    /** Records the call-backs it gets. */
    static class Recorder extends UnicastRemoteObject implements RemoteObserver {
        /**
         * Each argument received, in order; a plain notifyObservers() records null.
         */
        final List<Object> arguments = new ArrayList<>();
        /**
         * Runs inside each call-back, so a test can probe the server from within a notification;
         * the default does nothing.
         */
        Runnable action = () -> { };

        Recorder() throws RemoteException {
        }

        public void update(RemoteObservable observable, Object argument) {
            arguments.add(argument);
            action.run();
        }
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so remote calls fit in lambdas passed
     * to refused.
     */
    interface Call {
        void run() throws Exception;
    }

    @BeforeEach
    void seed() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes, so the
        // server and any later restart see the seeded rows.
        url = "jdbc:h2:mem:bank" + stores++ + ";DB_CLOSE_DELAY=-1";
        // The INIT option runs the schema script when this first connection opens, before the
        // inserts. Customer 1 owns accounts 10 and 11, and customer 2 owns account 20.
        execute(";INIT=RUNSCRIPT FROM 'classpath:schema.sql'",
                "INSERT INTO customer VALUES (1, 'Ada', 'Byron'), (2, 'Alan', 'Turing')",
                "INSERT INTO account VALUES (10, 1, 'Checking', 100), (11, 1, 'Savings', 50), (20, 2, 'Checking', 5)");
        holder = new Session();
        other = new Session();
    }

    @AfterEach
    void stop() throws Exception {
        for (Registry registry : registries) {
            // The true flag unexports each registry even while calls are pending, so it stops
            // listening before the next test.
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    /**
     * Opens a connection with the options appended to the URL, runs each statement in order, and
     * then closes the connection.
     */
    private void execute(String options, String... sql) throws Exception {
        try (Connection store = DriverManager.getConnection(url + options, "sa", "");
             Statement statement = store.createStatement()) {
            for (String each : sql) {
                statement.execute(each);
            }
        }
    }

    private RemoteCustomerSet start() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port; the socket is closed so the registry
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties settings = new Properties();
        // Starts from the packaged settings and overrides only the store URL and registry port, so
        // the server reads this test's database.
        settings.load(BankServer.class.getResourceAsStream("/bank.properties"));
        settings.setProperty("jdbc.url", url);
        settings.setProperty("registry.port", String.valueOf(port));
        // The returned registry is kept for stop; the customer set is then fetched through a fresh
        // registry client, the way a remote client would get it.
        registries.add(BankServer.start(settings));
        return (RemoteCustomerSet) LocateRegistry.getRegistry("localhost", port).lookup("CustomerSet");
    }

    private static RemoteCustomer customer(RemoteCustomerSet customers, int index) throws RemoteException {
        // index is a position in the array the set returns, not an id; the tests expect seeded
        // order, so index 0 is customer 1.
        return (RemoteCustomer) customers.getPersistents()[index];
    }

    private static RemoteAccount account(RemoteCustomerSet customers, int customer, int index) throws RemoteException {
        // Both numbers are positions: account(customers, 0, 1) is the first customer's second
        // account, 11.
        return customer(customers, customer).getAccounts()[index];
    }

    /**
     * Asserts that the call fails with the given type and that the watched account's balance, read
     * through its stub before and after, has not moved.
     */
    private static <T extends Exception> void refused(Class<T> type, RemoteAccount account, Call call) throws Exception {
        float balance = account.getBalance();
        assertThrows(type, call::run);
        assertEquals(balance, account.getBalance());
    }

    @Test
    void startCreatesMissingTablesOnAnEmptyStore() throws Exception {
        // Uses a new database with no schema script, so start must create the tables itself; the
        // SELECT fails if the account table or a listed column is missing.
        url = "jdbc:h2:mem:empty" + stores++ + ";DB_CLOSE_DELAY=-1";
        assertEquals(0, start().getPersistents().length);
        execute("", "SELECT id, customer_id, account_type, balance FROM account");
    }

    @Test
    void listsEveryCustomer() throws Exception {
        RemotePersistent[] customers = start().getPersistents();
        assertEquals(2, customers.length);
        // A Customer_Stub shows the client receives the exported server object and not a
        // serialized copy.
        assertInstanceOf(Customer_Stub.class, customers[0]);
        assertEquals(2, customers[1].getId());
    }

    @Test
    void readsACustomerAndItsAccounts() throws Exception {
        RemoteCustomer ada = customer(start(), 0);
        assertEquals(1, ada.getId());
        assertEquals("Ada", ada.getFirstName());
        assertEquals("Byron", ada.getLastName());
        // getAccounts and the account set return the same order, in which index 1 is the savings
        // account, 11.
        assertEquals(11, ada.getAccounts()[1].getId());
        assertEquals(11, ada.getAccountSet().getPersistents()[1].getId());
    }

    @Test
    void readsAnAccount() throws Exception {
        RemoteCustomerSet customers = start();
        RemoteAccount checking = account(customers, 0, 0);
        RemoteAccount savings = account(customers, 0, 1);
        // The two stub classes show that each row's account_type decides which account class the
        // server builds.
        assertInstanceOf(CheckingAccount_Stub.class, checking);
        assertInstanceOf(SavingsAccount_Stub.class, savings);
        assertEquals(10, checking.getId());
        assertEquals("Checking", checking.getAccountType());
        assertEquals("Savings", savings.getAccountType());
        assertEquals(50f, savings.getBalance());
        assertEquals(1, savings.getCustomerId());
        assertEquals("Ada", savings.getCustomer().getFirstName());
    }

    @Test
    void depositIsSavedAndRefusesNonPositiveAmounts() throws Exception {
        RemoteAccount account = account(start(), 0, 0);
        // The balance of 100 plus 25 gives 125.
        account.deposit(holder, 25);
        assertEquals(125f, account.getBalance());
        // Both flags are clear once deposit returns, so the save has finished.
        assertFalse(account.isModified());
        assertFalse(account.isSaving());
        // A second server on the same store reads the row again, showing that 125 was written to
        // the store and not only held in memory.
        assertEquals(125f, account(start(), 0, 0).getBalance());
        // Zero and negative amounts are refused, and the balance stays at 125.
        refused(AccountException.class, account, () -> account.deposit(holder, 0));
        refused(AccountException.class, account, () -> account.deposit(holder, -5));
    }

    @Test
    void withdrawIsSavedAndRefusesOverdraft() throws Exception {
        RemoteAccount account = account(start(), 0, 1);
        // Withdrawing the whole balance of 50 is allowed and leaves 0, after which even 1 is an
        // overdraft.
        account.withdraw(holder, 50);
        assertEquals(0f, account(start(), 0, 1).getBalance());
        refused(AccountException.class, account, () -> account.withdraw(holder, 1));
        refused(AccountException.class, account, () -> account.withdraw(holder, -1));
    }

    @Test
    void transferMovesTheAmountOrNothing() throws Exception {
        RemoteCustomerSet customers = start();
        RemoteAccount from = account(customers, 0, 0);
        RemoteAccount to = account(customers, 1, 0);
        // gone is unexported before the transfer, so its call-back fails; the transfer must still
        // finish, and recorder, added after it, must still get exactly one call.
        Recorder gone = new Recorder();
        Recorder recorder = new Recorder();
        to.addObserver(gone);
        to.addObserver(recorder);
        UnicastRemoteObject.unexportObject(gone, true);
        // 100 - 40 leaves 60 in account 10, and 5 + 40 gives 45 in account 20.
        from.transfer(holder, 40, to);
        assertEquals(60f, from.getBalance());
        assertEquals(45f, to.getBalance());
        assertEquals(1, recorder.arguments.size());
        assertEquals(45f, account(start(), 1, 0).getBalance());
        // 61 exceeds the remaining 60, and 0 is not a positive amount. refused checks that the
        // destination stays at 45, and the next lines check that the source stays at 60.
        refused(AccountException.class, to, () -> from.transfer(holder, 61, to));
        refused(AccountException.class, to, () -> from.transfer(holder, 0, to));
        assertEquals(60f, from.getBalance());
    }

    @Test
    void aLockRefusesAnotherHolderWhileTheChangeRuns() throws Exception {
        RemoteCustomerSet customers = start();
        RemoteAccount from = account(customers, 0, 0);
        RemoteAccount to = account(customers, 1, 0);
        List<Throwable> refusals = new ArrayList<>();
        Recorder recorder = new Recorder();
        // Runs during holder's transfer. An assertion failure thrown here would go back to the
        // server, whose notify loop passes over failed call-backs, so failures are collected for
        // the test thread instead.
        recorder.action = () -> {
            try {
                assertTrue(from.isLocked());
                refused(LockException.class, from, () -> from.withdraw(other, 1));
                refused(LockException.class, from, () -> from.remove(other));
                // Locking in the other order, with from as the destination, is refused as well,
                // because holder still holds from.
                refused(LockException.class, to, () -> to.transfer(other, 1, from));
                refused(LockException.class, from, () -> customer(customers, 0).remove(other));
            }
            catch (Throwable e) {
                refusals.add(e);
            }
        };
        to.addObserver(recorder);
        from.transfer(holder, 10, to);
        // An empty list means every probe inside the call-back passed.
        assertEquals(List.of(), refusals);
        assertEquals(1, recorder.arguments.size());
        // The lock count is back to zero after the transfer, so no holder keeps the lock.
        assertFalse(from.isLocked());
        assertEquals(90f, from.getBalance());
        assertEquals(2, customers.getPersistents().length);
    }

    @Test
    void setNewMakesTheNextSaveInsert() throws Exception {
        RemoteAccount account = account(start(), 1, 0);
        assertFalse(account.isNew());
        // The row is deleted behind the server's back, so an update would find nothing and only an
        // insert can store the new balance.
        execute("", "DELETE FROM account WHERE id = 20");
        account.setNew();
        assertTrue(account.isNew());
        account.deposit(holder, 1);
        assertFalse(account.isNew());
        // Reading 5 + 1 = 6 after a restart shows that the save inserted the row.
        assertEquals(6f, account(start(), 1, 0).getBalance());
    }

    @Test
    void removeTakesAnAccountOutOfTheStoreAndItsSet() throws Exception {
        RemoteCustomerSet customers = start();
        RemoteCustomer ada = customer(customers, 0);
        Recorder recorder = new Recorder();
        ada.getAccountSet().addObserver(recorder);
        RemoteAccount savings = ada.getAccounts()[1];
        // Removing account 11 deletes its row and takes it out of the first customer's account
        // set; that set's observers get the removed account as the argument.
        savings.remove(holder);
        assertTrue(savings.isDeleted());
        assertEquals(1, ada.getAccounts().length);
        assertEquals(11, ((RemotePersistent) recorder.arguments.get(0)).getId());
        assertEquals(1, customer(start(), 0).getAccounts().length);
        RemoteAccount checking = ada.getAccounts()[0];
        // A transfer to the deleted savings account is refused, and the checking balance stays at
        // 100.
        refused(AccountException.class, checking, () -> checking.transfer(holder, 10, savings));
    }

    @Test
    void removeTakesACustomerWithItsAccounts() throws Exception {
        RemoteCustomerSet customers = start();
        RemoteCustomer ada = customer(customers, 0);
        RemoteAccount checking = ada.getAccounts()[0];
        Recorder recorder = new Recorder();
        customers.addObserver(recorder);
        // Removing a customer also removes its accounts and leaves them unlocked, so only account
        // 20 stays in the store.
        ada.remove(holder);
        assertTrue(ada.isDeleted());
        assertTrue(checking.isDeleted());
        assertFalse(checking.isLocked());
        assertEquals(1, customers.getPersistents().length);
        assertEquals(1, recorder.arguments.size());
        assertEquals(1, start().getPersistents().length);
        // Counts the rows in the store directly, without going through a restarted server.
        try (Connection store = DriverManager.getConnection(url, "sa", "");
             ResultSet rows = store.createStatement().executeQuery("SELECT COUNT(*) FROM account")) {
            rows.next();
            assertEquals(1, rows.getInt(1));
        }
    }

    @Test
    void observersAreCalledAfterAChangeOnly() throws Exception {
        RemoteAccount account = account(start(), 0, 0);
        Recorder recorder = new Recorder();
        account.addObserver(recorder);
        // Adding the same observer twice keeps one entry, because addObserver checks for it first.
        account.addObserver(recorder);
        assertEquals(1, account.countObservers());
        // None of the three calls reaches the recorder, because nothing has marked the account
        // changed; the cast selects the Remote overload.
        account.notifyObservers();
        account.notifyObservers("unmarked");
        account.notifyObservers((RemoteLockHolder) holder);
        assertEquals(0, recorder.arguments.size());
        // A successful withdrawal notifies once and clears the changed mark.
        account.withdraw(holder, 1);
        assertFalse(account.hasChanged());
        assertEquals(1, recorder.arguments.size());
        // A refused withdrawal of 1000 from 99 sends no call-back.
        refused(AccountException.class, account, () -> account.withdraw(holder, 1000));
        assertEquals(1, recorder.arguments.size());
        // After deleteObserver, the deposit still changes the account, but the recorder gets
        // nothing more.
        account.deleteObserver(recorder);
        account.deposit(holder, 1);
        assertEquals(0, account.countObservers());
        assertEquals(1, recorder.arguments.size());
    }
}
