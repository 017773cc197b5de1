-- The bank's store. The server runs this at start, and it creates only the tables that are missing.
CREATE TABLE IF NOT EXISTS customer (
    id INT PRIMARY KEY,
    first_name VARCHAR(40) NOT NULL,
    last_name VARCHAR(40) NOT NULL
);

-- account_type is 'Checking' or 'Savings'.
CREATE TABLE IF NOT EXISTS account (
    id INT PRIMARY KEY,
    customer_id INT NOT NULL REFERENCES customer (id),
    account_type VARCHAR(10) NOT NULL,
    balance REAL NOT NULL
);
