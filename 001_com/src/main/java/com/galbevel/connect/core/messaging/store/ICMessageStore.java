package com.galbevel.connect.core.messaging.store;

import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.Date;

/**
 * An interface for Message store. Implement a custom class for a custom data storage as a replacement for {@link ICDefaultMessageStore}
 */
public interface ICMessageStore {

    /**
     * Save a message and its attachments. If the message already exists, then it will be updated.
     * If the attachments are already existed, then these attachments will be updated too.
     *
     * @param message the message to save
     * @return true if message is saved successfully
     */
    boolean saveMessage(ICMessage message);

    /**
     * Save a list of messages and its attachments. If the message already exists, then it will be updated.
     * If the attachments are already existed, then these attachments will be updated too.
     *
     * @param messages the list of messages to save
     * @return true if all messages are saved successfully, otherwise false
     */
    boolean saveMessages(ICMessage[] messages);

    /**
     * Load a message by message id. The returned message will include all attachments.
     *
     * @param messageId id of a message to load
     * @return the message with the specified Id
     */
    ICMessage loadMessage(String messageId);

    /**
     * Load a list of messages by {@code threadId} and message sent date {@code msgDate}.
     * The maximum size of the result list is the value of {@code maxCount}. {@code msgDate} can be null.
     * The {@code msgDate} will specify the upper bound of the message sent date which will exclude all messages sent AFTER this date.
     * If {@code msgDate} is null, all messages with {@code threadId} will be returned from dates up to now
     * If {@code msgDate} is a past date, all messages with {@code threadId} will be returned from up to {@code msgDate}
     * If the {@code maxCount} parameter is provided, up to the indicated messages from the {@code threadId} will be returned
     *
     * @param threadId ID of the parent thread
     * @param msgDate  maximum sent date of the message, if null, return all records
     * @param maxCount maximum size of the result list
     * @return an array of messages. If no messages are found with {@code threadId}, return null or empty.
     */
    ICMessage[] loadMessages(String threadId, Date msgDate, int maxCount);

    /**
     * Load a list of messages by {@code threadId} and message sent date range.
     * The maximum size of the result list is the value of {@code maxCount}. {@code msgDate1} and {@code msgDate2} can be null.
     * The {@code msgDate1} and {@code msgDate2} will specify the lower and upper bound of the message sent date which will exclude all messages sent AFTER this date.
     * Examples
     * 1) {@code msgDate1} AND {@code msgDate2} are null, all messages with {@code threadId} will be returned from now to {@code maxCount} messages
     * 2) {@code msgDate1} is a future date and {@code msgDate2} is null, all messages with {@code threadId} will be returned up to the future date from now
     * 3) {@code msgDate1} is a past date and {@code msgDate2} is null, all messages with {@code threadId} will be returned from failing after the past date up to {@code maxCount} records
     * 4) {@code msgDate1} is a past date and {@code msgDate2} is a future date, all messages with {@code threadId} will be returned from failing after the past date up to the future date
     * <p>
     * If the {@code maxCount} parameter is provided, up to the indicated messages from the {@code threadId} will be returned
     *
     * @param threadId  ID of the parent thread
     * @param msgDate1  minimum sent date of the message, if null, return all records
     * @param msgDate2  maximum sent date of the message, if null, return all records
     * @param maxCount  maximum size of the result list
     * @return an array of messages. If no messages are found with {@code threadId}, return null or empty.
     */
    ICMessage[] loadMessages(String threadId, Date msgDate1, Date msgDate2, int maxCount);

    /**
     * Delete a specified message by ID
     *
     * @param messageId the ID of the message to be removed
     * @return true if message is removed successfully
     */
    boolean deleteMessage(String messageId);

    /**
     * Get the number of messages of a specific thread
     *
     * @param threadId ID of the parent thread
     * @return message count
     */
    int getMessageCount(String threadId);

    /**
     * Return the number of unread messages of a specific thread
     *
     * @param threadId ID of the parent thread
     * @return unread message count
     */
    int getUnReadMessageCount(String threadId);

    /**
     * Return the number of unread threads
     *
     * @return unread thread count
     */
    int getUnReadThreadCount();

    /**
     * Save a thread. If the thread already exists, it will be updated.
     *
     * @param thread to save
     * @return true if thread is saved successfully
     */
    boolean saveThread(ICThread thread);

    /**
     * Save a list of threads. If the thread already exists, then it will be updated.
     *
     * @param threads of threads to save
     * @return true if all threads are saved successfully, otherwise false
     */
    boolean saveThreads(ICThread[] threads);

    /**
     * Load the specified thread
     *
     * @param threadId of the parent thread
     * @return the thread with specified id
     */
    ICThread loadThread(String threadId);

    /**
     * Load a list of threads based on a date up to {@code maxCount} records.
     * The {@code threadDate} will be used as the <b>upper bound</b> date. If it is set to null, it will default to current date and time.
     *
     * @param threadDate maximum update date of the thread, if null, return all records
     * @param maxCount   maximum records to return. Set a value to 0 to return all records.
     * @return an array of threads up to {@code maxCount} starting from a specific date. If no threads with the criteria are found, return null or empty.
     */
    ICThread[] loadThreads(Date threadDate, int maxCount);

    /**
     * Load a list of threads based on date range up to {@code maxCount} records.
     * {@code threadDateBegin} and {@code threadDateEnd} can be null.
     * The {@code threadDateBegin} and {@code threadDateEnd} will specify the lower and upper bound of the thread sent date which will exclude all threads sent AFTER this date.
     * Examples
     * 1) {@code threadDateBegin} AND {@code threadDateEnd} are null, all threads will be returned from now to {@code maxCount} records
     * 2) {@code threadDateBegin} is a future date and {@code threadDateEnd} is null, all threads will be returned up to the future date from now
     * 3) {@code threadDateBegin} is a past date and {@code threadDateEnd} is null, all threads will be returned from failing after the past date up to {@code maxCount} records
     * 4) {@code threadDateBegin} is a past date and {@code threadDateEnd} is a future date, all threads will be returned from failing after the past date up to the future date
     * <p>
     * If the {@code maxCount} parameter is provided, up to the indicated threads will be returned
     *
     * @param threadDateBegin minimum update date of the thread, if null, return all records
     * @param threadDateEnd   maximum update date of the thread, if null, return all records
     * @param maxCount        maximum records to return
     * @return an array of threads within date range and up to maximum number of records. If no threads with the criteria are found, return null or empty.
     */
    ICThread[] loadThreads(Date threadDateBegin, Date threadDateEnd, int maxCount);

    /**
     * Load a list of unread threads
     *
     * @param maxCount maximum size of the result list. Set a value to 0 to return all records.
     * @return an array of unread threads
     */
    ICThread[] loadUnreadThreads(int maxCount);

    /**
     * Delete a thread and all messages associated to the thread
     * @param threadId of the parent thread
     * @return true if thread is removed successfully
     */
    boolean deleteThread(String threadId);

    /**
     * Gets the number of threads in the store
     *
     * @return thread count
     */
    int getThreadCount();

    /**
     * Delete all threads and messages from the store
     *
     * @return true if all threads and messages are removed successfully
     */
    boolean deleteAll();

}
