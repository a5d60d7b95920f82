package com.manager.sport.ua.db;

import com.manager.sport.ua.entity.User;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface UserRepository extends PagingAndSortingRepository<User , String> {
	
	default boolean authenticated(String email , String password ){
		boolean authenticated = false;
		if(exists(email)){
			authenticated = findByEmail(email).getPassword().equals(password);
		}
		return authenticated;
	}
	
	User findByEmail(String email);

}
