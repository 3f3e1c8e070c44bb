/*
 * Tests the ETL jobs over an in-memory H2 database. The class builds the etl-jobs.xml context and
 * a JdbcTemplate on its DataSource once. Before each test the five tables are emptied; the test
 * then seeds rows with the insert helpers, calls one job bean's process(), and reads statuses,
 * balances and amount_record rows back. Times are epoch milliseconds: old() backdates a column one
 * minute past an age from config.properties so that it crosses the job's threshold, while rows
 * stamped now() stay untouched. Some tests swap a job's service for a Proxy that fails or
 * interferes, and put the real service back in finally because the beans are shared.
 */
package com.dralatec.judao.etl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralatec.judao.common.model.GameOrders;
import com.dralatec.judao.common.model.User;
import com.dralatec.judao.common.service.GameOrdersService;
import com.dralatec.judao.common.service.UserService;
import com.dralatec.judao.etl.unit.ConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

/**
 * Runs each job as the ETL's own context wires it, over the stand-in's database.
 */
public class EtlJobsTest {

    private static final Integer PERSONAL = User.TYPE_PERSONAL;
    private static final Integer STUDIO = User.TYPE_STUDIO;

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate jdbc;
    /**
     * Never reset, so game_order_no values stay unique across every test in the run: NO1, NO2 and
     * so on.
     */
    private static int orderNo;

    @BeforeClass
    public static void startContext() {
        // Set before the context is built, so a data.server.url placeholder in it can resolve to
        // H2. DB_CLOSE_DELAY=-1 keeps the in-memory database while no connection is open, and
        // NON_KEYWORDS=USER lets a table be called user.
        System.setProperty("data.server.url", "jdbc:h2:mem:etl;DB_CLOSE_DELAY=-1;NON_KEYWORDS=USER");
        context = new ClassPathXmlApplicationContext("etl-jobs.xml");
        // Reads and writes through the context's own DataSource, so the jobs see every row seeded
        // here; getBean by type needs exactly one DataSource bean.
        jdbc = new JdbcTemplate(context.getBean(DataSource.class));
    }

    @AfterClass
    public static void closeContext() {
        context.close();
    }

    @Before
    public void emptyTables() {
        // Deletes rows but leaves the identity counters running, so tests use the ids that insert
        // returns rather than fixed ones.
        for (String table : new String[]{"game_orders", "user", "studio", "play_server", "amount_record"}) {
            jdbc.update("delete from " + table);
        }
    }

    @Test
    public void etlStartSchedulesEveryJobAndRunsThemAtOnce() throws Exception {
        // Backdated past user_time, so the scheduled BillTimeOut run should cancel it.
        long order = order(GameOrders.STATUS_UNPAY, "create_at", old("user_time"));
        // A second, full context; try-with-resources closes it, which stops its scheduled jobs,
        // before the final check.
        try (ClassPathXmlApplicationContext etl = new ClassPathXmlApplicationContext("etl.xml")) {
            Set<Class<?>> jobs = new HashSet<>();
            for (ScheduledTask task : etl.getBean(ScheduledTaskHolder.class).getScheduledTasks()) {
                // Counts distinct target classes. The cast assumes every task is a scheduled
                // method, and any other kind would throw ClassCastException.
                jobs.add(((ScheduledMethodRunnable) task.getTask().getRunnable()).getTarget().getClass());
            }
            assertEquals(10, jobs.size());
            // Polls every 100 ms for at most 300 rounds, about 30 seconds, and leaves early once
            // the order is cancelled.
            for (int wait = 0; wait < 300 && !GameOrders.STATUS_CANCLED.equals(status(order)); wait++) {
                Thread.sleep(100);
            }
        }
        // Checked again after the loop, so running out of rounds fails here.
        assertEquals(GameOrders.STATUS_CANCLED, status(order));
    }

    @Test
    public void billTimeOutCancelsUnpaidOrdersPastUserTime() {
        long late = order(GameOrders.STATUS_UNPAY, "create_at", old("user_time"));
        // Created now, so younger than user_time and left alone.
        long young = order(GameOrders.STATUS_UNPAY);
        context.getBean(BillTimeOut.class).process();
        assertEquals(GameOrders.STATUS_CANCLED, status(late));
        assertEquals(GameOrders.STATUS_UNPAY, status(young));
    }

    @Test
    public void connectTimeOutFreesOrdersLeftUnpaidAfterReceipt() {
        // Both orders have receiver 7, but only the one whose receipt_time is older than user_time
        // is freed.
        long late = order(GameOrders.STATUS_RECEIVED_UPPAY, "receipt_time", old("user_time"), "receiver_id", 7L);
        long young = order(GameOrders.STATUS_RECEIVED_UPPAY, "receipt_time", now(), "receiver_id", 7L);
        context.getBean(ConnectTimeOut.class).process();
        Map<String, Object> freed = row("select * from game_orders where game_order_id = ?", late);
        assertEquals(GameOrders.STATUS_UNRECEIVED, freed.get("status"));
        // The freed columns are set to zero, not to null.
        assertEquals(0L, freed.get("receiver_id"));
        assertEquals(0L, freed.get("receipt_time"));
        assertEquals(GameOrders.STATUS_RECEIVED_UPPAY, status(young));
    }

    @Test
    public void confirmTimeOutCancelsPlayerOrdersAndChainsTheReceiversBalance() {
        long receiver = user(PERSONAL, "100", "0", null);
        // Created 1000 ms ago, so this order is newer than second, which was created 2000 ms ago.
        long first = order(GameOrders.STATUS_RECEIVED, "type", 3, "refuse_time", old("user_time"),
                "receiver_id", receiver, "total_amount", new BigDecimal("20"), "create_at", now() - 1000);
        long second = order(GameOrders.STATUS_RECEIVED, "type", 3, "refuse_time", old("user_time"),
                "receiver_id", receiver, "total_amount", new BigDecimal("30"), "create_at", now() - 2000);
        long young = order(GameOrders.STATUS_RECEIVED, "type", 3, "refuse_time", now(), "receiver_id", receiver);
        context.getBean(ConfirmTimeOut.class).process();
        assertEquals(GameOrders.STATUS_CANCLED, status(first));
        assertEquals(GameOrders.STATUS_CANCLED, status(second));
        assertEquals(GameOrders.STATUS_RECEIVED, status(young));
        // Each cancelled order adds its total to the receiver: 100 + 20 + 30 = 150.
        assertAmount("150", account(receiver));
        List<Map<String, Object>> records = records(receiver);
        assertEquals(2, records.size());
        // The records chain 100 → 120 → 150, and the newer order, with total 20, is recorded
        // first.
        assertRecord(records.get(0), "100", "20", "120", 40, 10);
        assertRecord(records.get(1), "120", "30", "150", 40, 10);
    }

    @Test
    public void confirmTimeOutStopsBeforeSavingWhenAnOrderChangedStatus() {
        long receiver = user(PERSONAL, "100", "0", null);
        long kept = order(GameOrders.STATUS_RECEIVED, "type", 3, "refuse_time", old("user_time"), "receiver_id", receiver);
        long changed = order(GameOrders.STATUS_RECEIVED, "type", 3, "refuse_time", old("user_time"), "receiver_id", receiver);
        ConfirmTimeOut job = context.getBean(ConfirmTimeOut.class);
        // Kept so the finally block can put the real service back on the shared bean.
        GameOrdersService orders = job.getGameOrdersService();
        // Another writer completes one order between the job's query and its fetch.
        job.setGameOrdersService((GameOrdersService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameOrdersService.class}, (proxy, method, args) -> {
                    // Only getObjectsByIds triggers the write; every call, that one included, then
                    // goes on to the real service.
                    if (method.getName().equals("getObjectsByIds")) {
                        jdbc.update("update game_orders set status = ? where game_order_id = ?",
                                GameOrders.STATUS_COMPLETED, changed);
                    }
                    return method.invoke(orders, args);
                }));
        try {
            job.process();
        } finally {
            job.setGameOrdersService(orders);
        }
        // The job stops the whole batch: kept stays received, the balance stays 100 and no record
        // is written.
        assertEquals(GameOrders.STATUS_RECEIVED, status(kept));
        assertAmount("100", account(receiver));
        assertEquals(0, records(receiver).size());
    }

    @Test
    public void confirmTimeOutKeepsOrdersReceivedUntilTheRefundIsSaved() {
        long receiver = user(PERSONAL, "100", "0", null);
        long late = order(GameOrders.STATUS_RECEIVED, "type", 3, "refuse_time", old("user_time"), "receiver_id", receiver);
        ConfirmTimeOut job = context.getBean(ConfirmTimeOut.class);
        // The job bean comes from the shared context, so the swapped service must be put back for
        // later tests.
        UserService users = job.getUserService();
        try {
            // A false answer from updateList counts as a failure: the order stays received and no
            // record is written.
            job.setUserService(failing(UserService.class, users, "updateList", false));
            job.process();
            assertEquals(GameOrders.STATUS_RECEIVED, status(late));
            assertEquals(0, records(receiver).size());
            // A thrown exception is handled the same way and escapes neither process nor the test.
            job.setUserService(failing(UserService.class, users, "updateList", new IllegalStateException("down")));
            job.process();
            assertEquals(GameOrders.STATUS_RECEIVED, status(late));
        } finally {
            job.setUserService(users);
        }
        job.process();
        assertEquals(GameOrders.STATUS_CANCLED, status(late));
        // With the real service the default total of 120 is added: 100 + 120 = 220.
        assertAmount("220", account(receiver));
        assertEquals(1, records(receiver).size());
    }

    @Test
    public void expectedTimeOutMovesOverdueOrdersToUncheckedPageAfterPage() {
        // Eleven orders: a full page of TASK_LEN (10), then one more.
        for (int i = 0; i < 11; i++) {
            // An even i gives a child order of type 1 and an odd i a received-paid order of type
            // 2: six of one and five of the other.
            order(i % 2 == 0 ? GameOrders.STATUS_CHILD : GameOrders.STATUS_RECEIVED_PAID,
                    "type", i % 2 + 1, "overdue_time", old("three_day"));
        }
        long young = order(GameOrders.STATUS_RECEIVED_PAID, "overdue_time", now());
        context.getBean(ExpectedTimeOut.class).process();
        // All 11 orders move, so the job reads past the first full page of 10.
        assertEquals(11, count("select count(*) from game_orders where status = ?", GameOrders.STATUS_UNCHECKED));
        assertEquals(GameOrders.STATUS_RECEIVED_PAID, status(young));
    }

    @Test
    public void acceptanceTimeOutCompletesOrdersAndPaysPersonalAndStudioReceivers() {
        // A personal receiver that starts with nothing in either balance.
        long personal = user(PERSONAL, "0", "0", null);
        // A studio with current_limit 500; the member below belongs to it and starts with an
        // account of 10.
        long studio = studio("500");
        long member = user(STUDIO, "10", "0", studio);
        long personalOrder = order(GameOrders.STATUS_UNCHECKED, "completed_time", old("one_day"), "receiver_id", personal);
        long studioOrder = order(GameOrders.STATUS_UNCHECKED, "completed_time", old("one_day"), "receiver_id", member);
        long young = order(GameOrders.STATUS_UNCHECKED, "completed_time", now(), "receiver_id", personal);
        context.getBean(AcceptanceTimeOut.class).process();

        assertEquals(GameOrders.STATUS_COMPLETED, status(personalOrder));
        assertEquals(GameOrders.STATUS_COMPLETED, status(studioOrder));
        assertEquals(GameOrders.STATUS_UNCHECKED, status(young));

        // The price goes to the account, the margin back to the margin balance or the studio.
        assertAmount("100", account(personal));
        assertAmount("20", margin(personal));
        List<Map<String, Object>> records = records(personal);
        assertEquals(2, records.size());
        // The margin comes first, 0 → 20 on the margin balance, and then the price, 0 → 100 on the
        // account.
        assertRecord(records.get(0), "0", "20", "20", 40, 30);
        assertRecord(records.get(1), "0", "100", "100", 50, 10);

        assertAmount("110", account(member));
        assertAmount("0", margin(member));
        // 500 + 20: the member's margin goes to the studio, and update_by names the member.
        assertAmount("520", currentLimit(studio));
        assertEquals(member, (long) jdbc.queryForObject("select update_by from studio where id = ?", Long.class, studio));
        records = records(member);
        assertEquals(1, records.size());
        // Only an account record exists, because the member's margin went to the studio and not to
        // the margin balance.
        assertRecord(records.get(0), "10", "100", "110", 50, 10);
    }

    @Test
    public void acceptanceTimeOutLeavesOrdersItCannotSettleUnchecked() {
        long personal = user(PERSONAL, "0", "0", null);
        long settled = order(GameOrders.STATUS_UNCHECKED, "completed_time", old("one_day"), "receiver_id", personal,
                "create_at", now() - 1000);
        AcceptanceTimeOut job = context.getBean(AcceptanceTimeOut.class);
        UserService users = job.getUserService();
        // Makes update throw while every other method passes through.
        job.setUserService(failing(UserService.class, users, "update", new IllegalStateException("down")));
        try {
            job.process();
        } finally {
            job.setUserService(users);
        }
        // A failed balance write leaves the order unchecked and writes no amount record.
        assertEquals(GameOrders.STATUS_UNCHECKED, status(settled));
        assertEquals(0, records(personal).size());

        // A newer order whose receiver's studio is missing is passed over.
        long noStudio = order(GameOrders.STATUS_UNCHECKED, "completed_time", old("one_day"),
                "receiver_id", user(STUDIO, "0", "0", 999L));
        // The newer order is passed over, yet the older one is still completed, so one bad order
        // does not block the rest.
        job.process();
        assertEquals(GameOrders.STATUS_UNCHECKED, status(noStudio));
        assertEquals(GameOrders.STATUS_COMPLETED, status(settled));
        // The price of 100 reaches the account once, on the second run.
        assertAmount("100", account(personal));
    }

    @Test
    public void ongoingTimeOutCompletesPlayerOrdersAndRaisesThePlayServerAtPlayerOrderCount() {
        // The biller starts with 100, and the play server for game 5 has 49 orders at unit price
        // 20.
        long biller = user(PERSONAL, "100", "0", null);
        long playServer = insert("play_server", "player_game_id", 5L, "uid", biller, "order_quantity", 49,
                "improve_number", 0, "unit_price", new BigDecimal("20"));
        // Statuses 60 and 110 have no named constants in GameOrders; both are picked up once
        // refuse_time is older than one_day.
        long first = order(60, "type", 3, "refuse_time", old("one_day"), "biller_id", biller, "game_id", 5L,
                "total_amount", new BigDecimal("20"), "create_at", now() - 1000);
        long second = order(110, "type", 3, "refuse_time", old("one_day"), "biller_id", biller, "game_id", 5L,
                "total_amount", new BigDecimal("30"), "create_at", now() - 2000);
        // Status 100 with refuse_time set to now is too young to complete.
        long young = order(100, "type", 3, "refuse_time", now(), "biller_id", biller, "game_id", 5L);
        context.getBean(OngoingTimeOut.class).process();

        assertEquals(GameOrders.STATUS_COMPLETED, status(first));
        assertEquals(GameOrders.STATUS_COMPLETED, status(second));
        assertEquals(100, (int) status(young));
        // Here the biller, not the receiver, gets each total: 100 + 20 + 30 = 150.
        assertAmount("150", account(biller));
        List<Map<String, Object>> records = records(biller);
        assertEquals(2, records.size());
        assertRecord(records.get(0), "100", "20", "120", 40, 10);
        assertRecord(records.get(1), "120", "30", "150", 40, 10);
        // 49 + 2 = 51 passes player_order_count (50) once: one level up, increase_price (5) more.
        Map<String, Object> server = row("select * from play_server where id = ?", playServer);
        assertEquals(51, server.get("order_quantity"));
        assertEquals(1, server.get("improve_number"));
        assertAmount("25", (BigDecimal) server.get("unit_price"));
    }

    @Test
    public void ongoingTimeOutRaisesNoPlayServerForABatchItCannotComplete() {
        long biller = user(PERSONAL, "100", "0", null);
        long playServer = insert("play_server", "player_game_id", 5L, "uid", biller, "order_quantity", 49,
                "improve_number", 0, "unit_price", new BigDecimal("20"));
        long served = order(60, "type", 3, "refuse_time", old("one_day"), "biller_id", biller, "game_id", 5L);
        // An older order whose biller has no play server fails the batch.
        long unserved = order(60, "type", 3, "refuse_time", old("one_day"), "biller_id", user(PERSONAL, "0", "0", null),
                "game_id", 5L, "create_at", now() - 1000);
        context.getBean(OngoingTimeOut.class).process();
        // A second run fails the same way, because the blocking order keeps the whole batch back.
        context.getBean(OngoingTimeOut.class).process();
        assertEquals(60, (int) status(served));
        assertEquals(60, (int) status(unserved));
        // When the batch fails, no play server is raised and the biller's balance stays 100.
        assertEquals(49, (int) jdbc.queryForObject("select order_quantity from play_server where id = ?", Integer.class, playServer));
        assertAmount("100", account(biller));
    }

    @Test
    public void questionTimeOutReturnsHomeAndAdminOrdersToPersonalAndStudioReceivers() {
        long biller = user(PERSONAL, "50", "0", null);
        // Starts with a margin of 5, so the two returned margins of 20 bring it to 45.
        long personal = user(PERSONAL, "0", "5", null);
        long studio = studio("500");
        long member = user(STUDIO, "0", "0", studio);
        long homePersonal = order(GameOrders.STATUS_QUESTION, "type", GameOrders.GAME_ORDER_TYPE_HOME,
                "chargeback_time", old("one_day"), "biller_id", biller, "receiver_id", personal);
        long homeStudio = order(GameOrders.STATUS_QUESTION, "type", GameOrders.GAME_ORDER_TYPE_HOME,
                "chargeback_time", old("one_day"), "biller_id", biller, "receiver_id", member);
        long adminPersonal = order(GameOrders.STATUS_QUESTION, "type", GameOrders.GAME_ORDER_TYPE_ADMIN,
                "chargeback_time", old("one_day"), "biller_id", biller, "receiver_id", personal);
        long adminStudio = order(GameOrders.STATUS_QUESTION, "type", GameOrders.GAME_ORDER_TYPE_ADMIN,
                "chargeback_time", old("one_day"), "biller_id", biller, "receiver_id", member);
        long young = order(GameOrders.STATUS_QUESTION, "chargeback_time", now(), "biller_id", biller,
                "receiver_id", personal);
        context.getBean(QuestionTimeOut.class).process();

        for (long order : new long[]{homePersonal, homeStudio, adminPersonal, adminStudio}) {
            assertEquals(GameOrders.STATUS_RETURNED, status(order));
        }
        assertEquals(GameOrders.STATUS_QUESTION, status(young));
        // Only home orders refund the biller: two prices of 100.
        assertAmount("250", account(biller));
        // One record for each home order.
        assertEquals(2, records(biller).size());
        // Each order gives the margin back: to a personal receiver's margin balance, with a record,
        // or to the studio's current limit.
        assertAmount("45", margin(personal));
        assertAmount("0", account(personal));
        assertEquals(2, records(personal).size());
        // 500 + 20 + 20: both studio orders, home and admin, return their margin here.
        assertAmount("540", currentLimit(studio));
        assertAmount("0", margin(member));
        // No records for the member, because studio margins touch only the studio row.
        assertEquals(0, records(member).size());
    }

    @Test
    public void questionTimeOutPassesOverOrdersItCannotReturn() {
        long biller = user(PERSONAL, "50", "0", null);
        long noStudio = user(STUDIO, "0", "0", 999L);
        long home = order(GameOrders.STATUS_QUESTION, "type", GameOrders.GAME_ORDER_TYPE_HOME,
                "chargeback_time", old("one_day"), "biller_id", biller, "receiver_id", noStudio);
        long admin = order(GameOrders.STATUS_QUESTION, "type", GameOrders.GAME_ORDER_TYPE_ADMIN,
                "chargeback_time", old("one_day"), "biller_id", biller, "receiver_id", noStudio, "create_at", now() - 1000);
        // Biller 999 does not exist.
        long noBiller = order(GameOrders.STATUS_QUESTION, "chargeback_time", old("one_day"), "biller_id", 999L,
                "receiver_id", user(PERSONAL, "0", "0", null), "create_at", now() - 2000);
        // The oldest order, created 3000 ms ago; the three orders that cannot be returned do not
        // stop this one being returned.
        long returned = order(GameOrders.STATUS_QUESTION, "chargeback_time", old("one_day"), "biller_id", biller,
                "receiver_id", user(PERSONAL, "0", "0", null), "create_at", now() - 3000);
        context.getBean(QuestionTimeOut.class).process();
        for (long order : new long[]{home, admin, noBiller}) {
            assertEquals(GameOrders.STATUS_QUESTION, status(order));
        }
        assertEquals(GameOrders.STATUS_RETURNED, status(returned));
        // 50 + 100: only the returned order refunds the biller.
        assertAmount("150", account(biller));
    }

    @Test
    public void rapidTimeOutCancelsUnreceivedRapidOrdersAndRefundsEachBillerOnce() {
        long biller = user(PERSONAL, "100", "0", null);
        long first = order(GameOrders.STATUS_UNRECEIVED, "is_rapid", GameOrders.RAPID_YES,
                "publish_time", old("ten_minutes"), "biller_id", biller, "total_amount", new BigDecimal("20"));
        long second = order(GameOrders.STATUS_UNRECEIVED, "is_rapid", GameOrders.RAPID_YES,
                "publish_time", old("ten_minutes"), "biller_id", biller, "total_amount", new BigDecimal("30"));
        long young = order(GameOrders.STATUS_UNRECEIVED, "is_rapid", GameOrders.RAPID_YES,
                "publish_time", now(), "biller_id", biller);
        context.getBean(RapidTimeOut.class).process();
        assertEquals(GameOrders.STATUS_CANCLED, status(first));
        assertEquals(GameOrders.STATUS_CANCLED, status(second));
        assertEquals(GameOrders.STATUS_UNRECEIVED, status(young));
        // Both orders share the biller: 100 + 20 + 30 = 150, so each total arrives once and
        // neither update is lost.
        assertAmount("150", account(biller));
    }

    @Test
    public void rejectTimeOutSplitsThePriceAndMarginByThePayout() {
        long biller = user(PERSONAL, "0", "0", null);
        long equalBeater = user(PERSONAL, "0", "0", null);
        long aboveStudio = studio("500");
        long aboveBeater = user(STUDIO, "0", "0", aboveStudio);
        long belowStudio = studio("500");
        // An account of 15 and a margin of 50, enough account to pay a shortfall of 10.
        long belowBeater = user(STUDIO, "15", "50", belowStudio);
        // An account of 5 and a margin of 50, so only 5 of a shortfall of 10 can be paid.
        long shortBeater = user(STUDIO, "5", "50", studio("500"));
        // Price 100 and margin 20: the beater deserves 120 less the payout.
        long equal = refused(biller, equalBeater, "100");
        // Payout 30: the beater deserves 120 − 30 = 90.
        long above = refused(biller, aboveBeater, "30");
        // Payout 110: the beater deserves 120 − 110 = 10.
        long below = refused(biller, belowBeater, "110");
        long belowShort = refused(biller, shortBeater, "110");
        long young = order(GameOrders.STATUS_REFUSED, "refuse_time", now(), "biller_id", biller,
                "receiver_id", equalBeater, "payout_amount", new BigDecimal("100"));
        context.getBean(RejectTimeOut.class).process();

        for (long order : new long[]{equal, above, below, belowShort}) {
            assertEquals(GameOrders.STATUS_REFUND, status(order));
        }
        assertEquals(GameOrders.STATUS_REFUSED, status(young));
        // The biller always gets the payout back.
        assertAmount("350", account(biller));
        assertEquals(4, records(biller).size());

        // Deserve 20 equals the margin: the margin comes back.
        assertAmount("20", margin(equalBeater));
        assertAmount("0", account(equalBeater));
        assertRecord(records(equalBeater).get(0), "0", "20", "20", 40, 30);

        // Deserve 90 is above the margin: the margin goes to the studio, the rest to the beater.
        assertAmount("520", currentLimit(aboveStudio));
        // The deserved 90 less the margin of 20 gives the beater 70.
        assertAmount("70", account(aboveBeater));
        assertRecord(records(aboveBeater).get(0), "0", "70", "70", 50, 10);

        // Deserve 10 is below the margin: the studio gets the margin, the beater's account pays the
        // shortfall of 10.
        assertAmount("520", currentLimit(belowStudio));
        // 15 less the shortfall of 10 leaves 5.
        assertAmount("5", account(belowBeater));
        assertAmount("50", margin(belowBeater));
        List<Map<String, Object>> records = records(belowBeater);
        assertEquals(3, records.size());
        // The margin falls by the shortfall, 50 → 40, the account pays it, 15 → 5, and it goes
        // back, 40 → 50, so the margin balance ends where it began.
        assertRecord(records.get(0), "50", "10", "40", 30, 30);
        assertRecord(records.get(1), "15", "10", "5", 30, 10);
        assertRecord(records.get(2), "40", "10", "50", 50, 30);

        // An account of 5 pays only 5 of the shortfall back into the margin balance.
        assertAmount("0", account(shortBeater));
        assertAmount("45", margin(shortBeater));
        // Third record: the account could pay only 5 → 0, so only 5 returns to the margin, 40 →
        // 45.
        assertRecord(records(shortBeater).get(2), "40", "5", "45", 50, 30);
    }

    @Test
    public void rejectTimeOutPassesOverOrdersItCannotSettle() {
        long biller = user(PERSONAL, "0", "0", null);
        long settled = refused(biller, user(PERSONAL, "0", "0", null), "100");
        RejectTimeOut job = context.getBean(RejectTimeOut.class);
        UserService users = job.getUserService();
        // updateList throws on the first run, so settled is left refused.
        job.setUserService(failing(UserService.class, users, "updateList", new IllegalStateException("down")));
        try {
            job.process();
        } finally {
            job.setUserService(users);
        }
        assertEquals(GameOrders.STATUS_REFUSED, status(settled));

        // Newer orders that cannot be settled: a full page of admin orders, a beater whose studio
        // is missing and a missing beater.
        for (int i = 0; i < 10; i++) {
            // Ten admin orders, the size of one page, created after settled and after the two
            // orders below.
            order(GameOrders.STATUS_REFUSED, "type", GameOrders.GAME_ORDER_TYPE_ADMIN, "refuse_time", old("two_day"),
                    "biller_id", biller, "create_at", now() + 2000);
        }
        long noStudio = order(GameOrders.STATUS_REFUSED, "refuse_time", old("two_day"), "biller_id", biller,
                "receiver_id", user(STUDIO, "0", "0", 999L), "create_at", now() + 1000);
        long noBeater = order(GameOrders.STATUS_REFUSED, "refuse_time", old("two_day"), "biller_id", biller,
                "receiver_id", 999L, "create_at", now() + 1000);
        // A second run with the real service settles only the one order it can among the twelve
        // newer ones.
        job.process();
        assertEquals(GameOrders.STATUS_REFUSED, status(noStudio));
        assertEquals(GameOrders.STATUS_REFUSED, status(noBeater));
        // All ten admin orders stay refused; the job does not settle them.
        assertEquals(10, count("select count(*) from game_orders where type = ? and status = ?",
                GameOrders.GAME_ORDER_TYPE_ADMIN, GameOrders.STATUS_REFUSED));
        assertEquals(GameOrders.STATUS_REFUND, status(settled));
        // The payout of 100 is returned once, on the second run.
        assertAmount("100", account(biller));
    }

    @Test
    public void helloWordEtlPrintsItsStartLine() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, and UTF-8 for both writing and reading, so the non-ASCII start line arrives
        // whole in the buffer.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            context.getBean(HelloWordEtl.class).process();
        } finally {
            // Restored even if process throws, since System.out is shared by every test in the
            // JVM.
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("定时任务启动"));
    }

    /** The service, whose method of that name answers with the result, or throws it. */
    @SuppressWarnings("unchecked")
    private static <T> T failing(Class<T> service, T real, String name, Object result) {
        // Every other method is forwarded to real with the same arguments.
        return (T) Proxy.newProxyInstance(EtlJobsTest.class.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (!method.getName().equals(name)) {
                        return method.invoke(real, args);
                    }
                    // A RuntimeException result is thrown as it is; any other value, such as
                    // false, is returned from the call.
                    if (result instanceof RuntimeException) {
                        throw (RuntimeException) result;
                    }
                    return result;
                });
    }

    private long refused(long biller, long beater, String payout) {
        // refuse_time is older than two_day; the price of 100 and the margin of 20 come from
        // order's defaults.
        return order(GameOrders.STATUS_REFUSED, "refuse_time", old("two_day"), "biller_id", biller,
                "receiver_id", beater, "payout_amount", new BigDecimal(payout));
    }

    /** An order of type 1, price 100, margin 20 and total 120, created now unless given. */
    private static long order(Integer status, Object... columnsAndValues) {
        // The defaults come first and the caller's pairs after. Insert's map keeps each key's
        // first position but its last value, so passing type 3 replaces the default type 1.
        Object[] row = {"game_order_no", "NO" + ++orderNo, "status", status, "type", 1, "price", new BigDecimal("100"),
                "margin", new BigDecimal("20"), "total_amount", new BigDecimal("120"), "payout_amount", BigDecimal.ZERO,
                "requirement", "requirement", "remark", "remark", "create_at", now()};
        Object[] all = new Object[row.length + columnsAndValues.length];
        System.arraycopy(row, 0, all, 0, row.length);
        System.arraycopy(columnsAndValues, 0, all, row.length, columnsAndValues.length);
        return insert("game_orders", all);
    }

    private static long user(Integer type, String account, String margin, Long studioId) {
        // A null studioId stores NULL in studio_id.
        return insert("user", "type", type, "account_balance", new BigDecimal(account),
                "margin_balance", new BigDecimal(margin), "studio_id", studioId);
    }

    private static long studio(String currentLimit) {
        return insert("studio", "current_limit", new BigDecimal(currentLimit));
    }

    private static long insert(String table, Object... columnsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Reads names and values in pairs; an array of odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        // Inserts only the given columns and returns the generated key: game_order_id for
        // game_orders and id for every other table.
        return new SimpleJdbcInsert(jdbc).withTableName(table)
                .usingColumns(row.keySet().toArray(new String[0]))
                .usingGeneratedKeyColumns(table.equals("game_orders") ? "game_order_id" : "id")
                .executeAndReturnKey(row).longValue();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** A time one minute past the age the setting gives. */
    private static long old(String setting) {
        // Settings are in milliseconds, so a setting of N gives now − N − 60000; an absent key
        // makes parseLong throw NumberFormatException.
        return now() - Long.parseLong(ConfigUtil.getProperty(setting)) - 60000;
    }

    private static Integer status(long order) {
        return jdbc.queryForObject("select status from game_orders where game_order_id = ?", Integer.class, order);
    }

    private static BigDecimal account(long user) {
        return jdbc.queryForObject("select account_balance from user where id = ?", BigDecimal.class, user);
    }

    private static BigDecimal margin(long user) {
        return jdbc.queryForObject("select margin_balance from user where id = ?", BigDecimal.class, user);
    }

    private static BigDecimal currentLimit(long studio) {
        return jdbc.queryForObject("select current_limit from studio where id = ?", BigDecimal.class, studio);
    }

    private static int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    private static Map<String, Object> row(String sql, Object... args) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Lower-cases the column labels that H2 returns in upper case, so callers can write
        // freed.get("status").
        jdbc.queryForMap(sql, args).forEach((column, value) -> row.put(column.toLowerCase(), value));
        return row;
    }

    private static List<Map<String, Object>> records(long uid) {
        // Ordered by id, which follows insertion, so the records chain. The keys stay upper case,
        // as assertRecord reads them.
        return jdbc.queryForList("select * from amount_record where uid = ? order by id", uid);
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // compareTo ignores scale, so 20 equals 20.00, and the message shows both values.
        assertEquals(expected + " against " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    private static void assertRecord(Map<String, Object> record, String start, String operation, String end,
                                     int operationType, int type) {
        assertAmount(start, (BigDecimal) record.get("START_AMOUNT"));
        assertAmount(operation, (BigDecimal) record.get("OPERATION_AMOUNT"));
        assertAmount(end, (BigDecimal) record.get("END_AMOUNT"));
        // The int is boxed to Integer, so the column must come back as an Integer to be equal.
        assertEquals(operationType, record.get("OPERATION_TYPE"));
        assertEquals(type, record.get("TYPE"));
        // Every record must carry status 10.
        assertEquals(10, record.get("STATUS"));
    }
}
