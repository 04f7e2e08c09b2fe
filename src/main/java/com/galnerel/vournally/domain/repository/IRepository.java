package com.galnerel.vournally.domain.repository;

/**
 * IUserRepository and IVournalRepository do not extend this empty interface.
 */
public interface IRepository {
}
