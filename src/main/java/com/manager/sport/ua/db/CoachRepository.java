/*
 * Spring Data repository for Coach records keyed by String, looked up by email.
 */
package com.manager.sport.ua.db;

import com.manager.sport.ua.entity.Coach;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface CoachRepository extends PagingAndSortingRepository<Coach , String> {
	
	Coach findByEmail(String email);

}
