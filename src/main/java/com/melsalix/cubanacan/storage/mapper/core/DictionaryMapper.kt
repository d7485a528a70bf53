package com.melsalix.cubanacan.storage.mapper.core

/**
 * MapperFactory looks up Pair(T::class, V::class), so keys must be KClass pairs with exactly those
 * classes.
 */
interface DictionaryMapper {
    /**
     * Return a map of to convert DTOs to persistence entities following this setup
     * mapper[Pair(DTO::class, Entity::class)] = DtoMapper()
     *
     * Example:
     * val dtoToEntityMapper = mapper[Pair(BlogDTO::class, BlogEntity::class)] as DtoMapper<BlogDTO, BlogEntity>
     * convertedBlogEntity = dtoToEntityMapper.map(blogDTO)
     *
     * val entityToDtoMapper = mapper[Pair(BlogEntity::class, BlogDTO::class)] as EntityMapper<BlogEntity, BlogDTO>
     * convertedBlogDTO = entityToDtoMapper.map(blogEntity)
     */
    val mapper: Map<Pair<*, *>, Mapper<*, *>>
}
